package com.evrario.bbs.parse;

import com.evrario.bbs.bean.ListItem;
import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.dao.ForumDao;
import com.evrario.bbs.data.ForumEntity;
import com.evrario.bbs.data.PostsEntity;
import com.evrario.bbs.data.SelectOptionEntity;
import com.evrario.bbs.net.ResponseParser;
import com.evrario.bbs.ui.base.SG_Application;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.a.b.e;
import org.a.b.i;
import org.a.d.f;

/**
 * Parses forum HTML pages into list entries. Most static methods return null rather than throw
 * when the markup does not match. parseThreadDetail, parseProfileStats and parseMessageText have
 * no catch and pass the exception to the caller.
 */
public final class ForumParser extends ParserBase{
	private e page = null;
/*-------------------------------------------------解析列表方法_以及获取的参数）--------------------------------------------------------------*/	
	/**
	 * 解析列表条目的标题、链接和附加信息
	 * @param responseParser
	 * @param pageNum 
	 */
	public static List parseForumList(ResponseParser responseParser, String pageNum) {
		// A null document fails inside the try below, so the method returns null rather than an
		// empty list.
		e document  = responseParser.parseDocumentAt(pageNum);
		List mList = new ArrayList();
		try {
			f div = document.a("div.bm_c");
			f elsLinks = div.a("a[href]");
			Object[]elsObject = div.toArray();
			Object[]elsLinksObject = elsLinks.toArray();
			for(int i=0;i < elsObject.length;i++){
				ListItem item = new ListItem();
				// Each block needs at least two matches here: the first is the subtitle and the
				// second the time. Fewer makes the whole result null.
				f pTags = div.a(i).a("p span.xg1");
				Object[] pTagsObject = pTags.toArray();
				item.subtitle=((i)pTagsObject[0]).n();
				item.time=((i)pTagsObject[1]).n();
				// The i-th link is paired with the i-th block, so titles and urls line up only
				// when each block contributes exactly one link.
				item.title=((i)elsLinksObject[i]).n();
				item.url=((i)elsLinksObject[i]).c("abs:href");
				mList.add(item);
			}
		} catch (Exception e) {
			mList = null;
		}
		return mList;
	}

	/**
	 * 解析文章列表和发表时间       
	 * @param responseParser
	 * @param pageNum 
	 */
	public static List parsePostList(ResponseParser responseParser, String pageNum) {
		e document = responseParser.parseDocumentAt(pageNum);
		List mList = null ;
		try {
			if (document != null) {
				mList = new ArrayList();

				System.out.println("------------------华丽的分割符---------------------");
				f div = document.a("div.bm_h a[href]");
				f div2 = document.a("div.bm_user a[target]");
				f div3 = document.a("div.bm_user");
				f div4 = document.a("div.mes");
				i div5 = document.a("[name=formhash]").a();
				f div6 = document.a("div.bm div > div.box a[href*=repquote]");

				Object[]divObject = div.toArray();
				Object[]div2Object = div2.toArray();
				Object[]div3Object = div3.toArray();
				Object[]div4Object = div4.toArray();
				div6.toArray();
				int count2 = div2Object.length;
				int count4 = div4Object.length;
				int count3 = div3Object.length;

				// Rows are built by index across these parallel arrays. If the link and message
				// counts differ, the result is an empty list rather than misaligned rows.
				if(count2 == count4){
					for(int i = 0;i < count2 || i < count4  ||i < count3;i++){
						SG_PlatePostLists_DTO item2 = new SG_PlatePostLists_DTO();
						String formhash = null;
						boolean boolHash = false;

						// A formhash that cannot be read becomes a single space, so every row
						// carries a non-null hash.
						try{formhash = div5.c("value");
						}catch(Exception e){boolHash = true;}
						if(boolHash){formhash = " ";}

						try{	
							// The board name is set only when the heading has exactly two links;
							// otherwise it stays unset.
							if(divObject.length == 2){
								item2.setBoardName(((i)divObject[0]).n());
								item2.setFormHash(formhash);
							}else{
								item2.setFormHash(formhash);
							}
						}catch(Exception e){}

						String href = ((i)div2Object[i]).c("href");
						
						String boardName = ((i)div2Object[i]).n();
						String time = ((i)div3Object[i]).n();
						String title = ((i)div4Object[i]).q();
						// Keeps the text before the first space, e.g. "name 3 replies" gives
						// "name". Text without a space makes substring throw, and the whole list
						// becomes null.
						String author = time.substring(0, time.indexOf(" "));
						
						//---------------文本内容-----------------	
						item2.setTitle(boardName);
						item2.setLastReply(author);
						item2.setAuthor(title);
						
						//---------------链接-----------------	
						item2.setThreadId(Integer.parseInt(extractUid(href)));
						mList.add(item2);
					}
				}

			}
		} catch (Exception e) {
			mList = null;
		}
		return mList;
	}

	/**
	 * 获取提示文字和链接中的uid
	 * @param responseParser
	 * @param pageNum
	 */
	public static List parseThreadDetail(ResponseParser responseParser, String pageNum) {
		e document  = responseParser.parseDocumentAt(pageNum);
		List mList = new ArrayList();
		// Index 0 of the result is the message text and index 1 is the uid from the first div.pd2
		// link. A page missing either throws to the caller.
		i divTitle = document.a("div#messagetext p").a();
		f elsLink = document.a("div.pd2 a[href]");
		Object[]elsLinkObject = elsLink.toArray();
		mList.add(divTitle.n());
		mList.add(extractUid(((i)elsLinkObject[0]).c("href")));
		return mList;
	}


	/**
	 * 得到真实的formhash
	 * @param responseParser
	 * @param pageNum
	 */
	public static String parseFormHash(ResponseParser responseParser, String pageNum) {
		e document  = responseParser.parseDocumentAt(pageNum);
		String formhash = null;
		// Returns null when the page has no formhash field.
		try{formhash = document.a("[name=formhash]").a().c("value");}catch(Exception e){}
		return formhash;

	}

	/**
	 * 获得私信列表
	 * @param responseParser
	 * @param pageNum
	 */
	public static List parseMessageList(ResponseParser responseParser, String pageNum) {
		e document  = responseParser.parseDocumentAt(pageNum);
		List mList = new ArrayList();
		try{
			i divformhash = document.a("[name=formhash]").a();
			i divtouid = document.a("[name=touid]").a();
			i divpmform = document.a("[name=pmform]").a();
			f divtop = document.a("div.bm_c");

			f elsTag = divtop.a("a.xi2");
			f elsTag2 = divtop.a("span.xg1");
			f elsTag3 = divtop.a("dd.xs1");

			Object[]elsTagObject = elsTag.toArray();
			Object[]elsTag2Object = elsTag2.toArray();
			Object[]elsTag3Object = elsTag3.toArray();

			int count = elsTagObject.length;
			for(int i = 0;i < count ;i++){

				String formhash = divformhash.c("value");
				String touid = divtouid.c("value");
				String action = divpmform.c("abs:action");
				ListItem item = new ListItem();
				//--------------文本信息-------------------
				item.uid =extractUid(((i)elsTagObject[i]).c("abs:href"));
				item.time=((i)elsTag2Object[i]).n();
				item.content=((i)elsTag3Object[i]).q();
				//--------------链接信息-------------------
				item.formhash=formhash;
				item.touid=touid;
				item.url=action;
				mList.add(item);
			}

		}catch(Exception e){
			e.printStackTrace();
			mList = null;
		}
		return mList;
	}

	/**
	 * 获得帖子列表
	 * @param responseParser
	 * @param pageNum
	 */
	public static List parseUserPosts(ResponseParser responseParser, String pageNum) {
		e document  = responseParser.parseDocumentAt(pageNum);
		f div = document.a("div.bm_c");
		List mList = new ArrayList();
		try{
			// Only the first link and the first span.xg1 of each block are used. A block lacking
			// either makes the whole result null.
			for(int i = 0;i < div.size(); i++){
				f elsTag = div.a(i).a("a[href]");
				f elsTag2 = div.a(i).a("span.xg1");
				Object[]elsTag2Object = elsTag2.toArray();
				Object[]elsTagObject = elsTag.toArray();
				PostsEntity post = new PostsEntity();
				post.setTitle(((i)elsTagObject[0]).n());
				post.setUrl(((i)elsTagObject[0]).c("abs:href"));
				post.setTime(((i)elsTag2Object[0]).n());
				mList.add(post);
			}
		}catch(Exception e){
			mList = null;
		}
		return mList;
	}
	
	/**
	 * 得到分类选项
	 * @param responseParser
	 */
	public static List parseTypeOptions(ResponseParser responseParser) {
		e document  = ResponseParser.parseDocument(responseParser.getBody());
		List mList = new ArrayList();
		try {
			if (document != null) {
				f typeidOption = document.a("select#typeid option:not([value=0])");
				Object[]HAOptionObject = document.a("input:not(.txt)").toArray();
				Object[]popOption = typeidOption.toArray();
				System.out.println("Select Option "+popOption.length);
				// The first two matched inputs are read as form hash and tid, so at least two are
				// required. With options present, every entry repeats these same two values.
				if((HAOptionObject.length > 0 && popOption.length > 0)){
					for (i option : typeidOption) {
						SelectOptionEntity sOE = new SelectOptionEntity();		
						String text = option.n();
						String aid = option.c("value");
						String sign = ((i)HAOptionObject[0]).c("value");
						String tid = ((i)HAOptionObject[1]).c("value");
						sOE.setFormHash(sign);
						sOE.setTid(tid);
						sOE.setOptionText(text);
						sOE.setOptionValue(aid);
						mList.add(sOE);
					}

				} else if(popOption.length <= 0){
					SelectOptionEntity sOE = new SelectOptionEntity();	
					String sign = ((i)HAOptionObject[0]).c("value");
					String tid = ((i)HAOptionObject[1]).c("value");
					sOE.setFormHash(sign);
					sOE.setTid(tid);
					mList.add(sOE);
					System.out.println("Select Option 2"+popOption.length);
				}
			}
		} catch (Exception e) {
			mList = null;
		}
		return mList;
		}

	/**
	 * 解析统计信息，每项按空格拆分
	 * @param document
	 */
	public static List parseProfileStats(e document) {
		// Each entry is a String array split on single spaces, so repeated spaces leave empty
		// elements in the middle. Missing blocks throw to the caller.
		List mList = new ArrayList();
		f div = document.a("div.bm_c");
		i firstBlock = div.a("div.pbm").a();
		i lastBlock = div.a("div.pbm").b();
		i statsList = div.a("div#psts ul").a();
		mList.add(firstBlock.n().split(" "));
		mList.add(lastBlock.n().split(" "));
		mList.add(statsList.n().split(" "));
		return mList;
	}

	/**
	 * 得到提示信息文字
	 * @param responseParser
	 */
	public static String parseMessageText(ResponseParser responseParser) {
		// Throws when the body lacks the message paragraph.
		return ResponseParser.parseDocument(responseParser.getBody()).a("div#messagetext p").a().n();
	}
	
	/**
	 * 得到 表态
	 * @param document
	 */
	public static List parseSendOptions(e document) {
		List mList = new ArrayList();
		try{
			f f = document.a("select[name=qdxq] option:not([value=0])");
			i mI = document.a("[name=formhash]").a();
			// With no options, the single entry carries the text of the first div.bm_h in its
			// form-hash field instead of a hash.
			if (f.toArray().length > 0) {
				for (i option : f) {
					SelectOptionEntity sOE = new SelectOptionEntity();		
					String text = option.n();
					String aid = option.c("value");		
					String fhash = mI.c("value");
					sOE.setFormHash(fhash);
					sOE.setOptionText(text);
					sOE.setOptionValue(aid);
					mList.add(sOE);
				}
			} else {
				i dth = document.a("div.bm_h").a();
				SelectOptionEntity sOE = new SelectOptionEntity();
				sOE.setFormHash(dth.n());
				mList.add(sOE);
			}
		}catch(Exception e){mList = null;}
		return mList;
		}
	
	
	/**
	 * 获取论坛板块列表并保存
	 * @param responseParser
	 * @param pageNum
	 */
	public final void loadForums(ResponseParser responseParser, String pageNum) {

		ForumEntity forum = new ForumEntity();
		// One ForumEntity instance is refilled and passed to insertForum for every link.
		ForumDao fdao = new ForumDao(SG_Application.appContext);
		page = responseParser.parseDocumentAt(pageNum);

		if(page != null){
			i element;
			f elements = page.a("div.bm a[href]");

			int elsSize = elements.size();
			String fid;
			boolean hasFids = true;
			// Inserting is skipped only when the link count equals the stored forum count and the
			// loaded flag is set. A non-numeric stored count throws NumberFormatException, which
			// is not caught here.
			if(elsSize == Integer.parseInt(SG_Application.settings.getForumCount()) && SG_Application.settings.isForumsLoaded()){hasFids = false;}
			if(hasFids){
				for (Iterator<i> it = elements.iterator(); it.hasNext();) {
					element = it.next();
					String name = element.n();
					String url = element.c("abs:href");
					fid = extractFid(url);
					forum.setName(name);
					forum.setUrl(url);
					forum.setFid(fid);
					fdao.insertForum(forum);
				}
			}
		}
	}


	public final List parseLinkMap(ResponseParser responseParser, String pageNum) {
		page = responseParser.parseDocumentAt(pageNum);	
		List list = new ArrayList();
		try {
			if (page != null) {
				LinkedHashMap	linkMap = new LinkedHashMap();
				Object[]elsLinkObject = page.a("div.bm_c a[href]").toArray();
				// Takes at most 20 links. The map keeps page order; a repeated link text replaces
				// the earlier url but keeps its first position.
				for(int i = 0; i < elsLinkObject.length && i < 20;i++){
					// After the loop, threadId holds the tid of the last link processed.
					threadId  = extractTid(((i)elsLinkObject[i]).c("href"));
					linkMap.put(((i)elsLinkObject[i]).n(), ((i)elsLinkObject[i]).c("abs:href"));;
				}
				// The result is a list with one map. It is empty when the page is null, and null
				// on any exception.
				list.add(linkMap);
			}
		} catch (Exception e) {list = null;}
		return list;

	}

}
