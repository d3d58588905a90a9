/*
 * Background thread that waits three seconds and then dismisses the person-center activity's
 * dialog.
 */
package com.evrario.bbs;

	/** 一个用于控制进度框展示时间的控制线程 **/
	final class SplashDismissThread extends Thread {
		
		// 当前SG_PersonCenterActivity对象//用来调用Activity中的方法
		private SG_PersonCenterActivity activity;

		// 构造函数，在构造方法中传递参数
		SplashDismissThread(SG_PersonCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try
			{
				// 显示三秒钟，然后关闭进度框
				Thread.sleep(3000);
			}
			catch (Exception e)
			{
				e.printStackTrace();// 打印基本信息状态
			}
			finally
			{
				// This runs in finally, so the dialog is dismissed even when the sleep ends with
				// an exception.
				activity.dialog.dismiss();// 关闭进度框
			}
		}
	}
