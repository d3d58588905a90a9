/*
 * Describes one of ten top-level sections picked by a position from 0 to 9. The constructor uses
 * that position to choose the section's main icon, top-bar icon and nickname. The three lookup
 * methods take a position again from the caller and return sub-board names, English names or a
 * list-item icon set. mainIcons, titleIcons, the nickname string array and all three switches
 * share this numbering, so reordering any one of them shifts which section each entry belongs to.
 * Each lookup overwrites a field with its latest result.
 */
package com.evrario.bbs.bean;

import android.content.res.Resources;

import com.evrario.bbs.R;

import java.io.Serializable;

public final class ForumBoard implements Serializable{

	/**
	 * icon and titleIcon are fixed by the constructor. currentIcons holds whatever getIconSet last
	 * returned and starts as an empty array, so getIconSet with a position outside 0 to 9 on a
	 * fresh instance returns a length-0 array.
	 */
	public int icon,titleIcon,currentIcons[] = new int[0];
	/**
	 * nicknames is the whole main_index_nickname array loaded in the constructor, and nickname is
	 * its entry at the constructor's position.
	 */
	public String nickname,nicknames[] = new String[0];
	/**
	 * Declared Object[] but filled with the String[] results of getStringArray. Each keeps its
	 * getter's last result, so an unmatched position returns the previous lookup instead of
	 * failing.
	 */
	public Object categoryNames[] = new Object[0],englishNames[] = new Object[0];
	/**
	 * Transient, so it is not serialized. On a deserialized instance it is null, and
	 * getCategoryNames or getEnglishNames with a position from 0 to 9 then throw
	 * NullPointerException, while the icon fields survive.
	 */
	private transient Resources resources;	
	/**
	 * Has ten entries indexed by the constructor position: 0 to 9 work, and 10 throws
	 * ArrayIndexOutOfBoundsException before anything else is read.
	 */
	public Integer mainIcons[] = { R.drawable.evrario_main_user_icon,
			R.drawable.evrario_main_evrario_icon,
			R.drawable.evrario_main_dota_icon,
			R.drawable.evrario_main_dota2_icon,
			R.drawable.evrario_main_esport_icon,
			R.drawable.evrario_main_board_icon,
			R.drawable.evrario_main_hotgames_icon,
			R.drawable.evrario_main_pcgames_icon,
			R.drawable.evrario_main_webgames_icon,
			R.drawable.evrario_main_banwu_icon};
	/**
	 * Same order as mainIcons; the constructor copies the entry at its position into titleIcon.
	 */
	public Integer titleIcons[] = {R.drawable.evrario_topbar_xinlt_title_icon,
									R.drawable.evrario_topbar_sgbase_title_icon,
									R.drawable.evrario_topbar_dota_title_icon,
									R.drawable.evrario_topbar_dota2_title_icon,
									R.drawable.evrario_topbar_esports_title_icon,
									R.drawable.evrario_topbar_boradgame_title_icon,
									R.drawable.evrario_topbar_hotgame_title_icon,
									R.drawable.evrario_topbar_pcgame_title_icon,
									R.drawable.evrario_topbar_webgame_title_icon,
									R.drawable.evrario_topbar_banwu_title_icon};
	

	/* 0 : 新人攻略 1 : 游戏基础 2 : DOTA  3 : DOTA2  4 : 电子竞技  传统下棋  热门游戏 端游 页游 游论坛*/
	public int[]xinltIcons = { R.drawable.evrario_listitems_xinlt_icon };
	public int[] sgbaseIcons = {
			R.drawable.evrario_listitems_sgbase_icon,
			R.drawable.evrario_listitems_sgbase_icon1,
			R.drawable.evrario_listitems_sgbase_icon2,
			R.drawable.evrario_listitems_sgbase_icon3,
			R.drawable.evrario_listitems_sgbase_icon4,
			R.drawable.evrario_listitems_sgbase_icon5,
			R.drawable.evrario_listitems_sgbase_icon6,
			R.drawable.evrario_listitems_sgbase_icon7 };
	public int[] dotaIcons = { R.drawable.evrario_listitems_dota_icon,
			R.drawable.evrario_listitems_dota_icon1,
			R.drawable.evrario_listitems_dota_icon2,
			R.drawable.evrario_listitems_dota_icon3,
			R.drawable.evrario_listitems_dota_icon4,
			R.drawable.evrario_listitems_dota_icon5,
			R.drawable.evrario_listitems_dota_icon6 };
	public int[] dota2Icons = { R.drawable.evrario_listitems_dota2_icon,
			R.drawable.evrario_listitems_dota2_icon1};
	public int[] esportsIcons = { R.drawable.evrario_listitems_esports_icon,
			R.drawable.evrario_listitems_esports_icon1,
			R.drawable.evrario_listitems_esports_icon2,
			R.drawable.evrario_listitems_esports_icon3};

	public int[] boardGameIcons = { R.drawable.evrario_listitems_boardgames_icon,
			R.drawable.evrario_listitems_boardgames_icon1,
			R.drawable.evrario_listitems_boardgames_icon2,
			R.drawable.evrario_listitems_boardgames_icon3};

	public int[] hotGameIcons = { R.drawable.evrario_listitems_hotgames_icon,
			R.drawable.evrario_listitems_hotgames_icon1,
			R.drawable.evrario_listitems_hotgames_icon2,
			R.drawable.evrario_listitems_hotgames_icon3,
			R.drawable.evrario_listitems_hotgames_icon4,
			R.drawable.evrario_listitems_hotgames_icon5,
			R.drawable.evrario_listitems_hotgames_icon6,
			R.drawable.evrario_listitems_hotgames_icon7,
			R.drawable.evrario_listitems_hotgames_icon8,
			R.drawable.evrario_listitems_hotgames_icon9,
			R.drawable.evrario_listitems_hotgames_icon10,
			R.drawable.evrario_listitems_hotgames_icon11,
			R.drawable.evrario_listitems_hotgames_icon12,
			R.drawable.evrario_listitems_hotgames_icon13,
			R.drawable.evrario_listitems_hotgames_icon14,
			R.drawable.evrario_listitems_hotgames_icon15,
			R.drawable.evrario_listitems_hotgames_icon16,
			R.drawable.evrario_listitems_hotgames_icon17};
	

	public int[] pcGameIcons = { R.drawable.evrario_listitems_pcgames_icon,
			R.drawable.evrario_listitems_pcgames_icon1,
			R.drawable.evrario_listitems_pcgames_icon2};

	public int[] webGameIcons = { R.drawable.evrario_listitems_webgames_icon };

	public int[] banwuIcons = { R.drawable.evrario_listitems_banwu_icon,
			R.drawable.evrario_listitems_banwu_icon1,
			R.drawable.evrario_listitems_banwu_icon2,
			R.drawable.evrario_listitems_banwu_icon3};
	/*---------------------------------------------------构造main图标----------------------------------------------------*/
	public ForumBoard(Resources resources,int position){
		// Keeps the Resources so the later getCategoryNames and getEnglishNames calls can load
		// their arrays.
		this.resources = resources;
		this.icon = mainIcons[position];

		// The nickname array's length comes from resources, so a position valid for the ten-entry
		// icon arrays can still overflow at the next line if that array is shorter.
		this.nicknames = this.resources.getStringArray(R.array.main_index_nickname);
		this.nickname = this.nicknames[position];
		this.titleIcon = titleIcons[position];
	}

	/**
	 * 得到主题图标位置
	 */
	public final int getIcon(){
		return icon;
	}

	/**
	 * 获取二级标题
	 */
	public final Object[] getCategoryNames(int position){
		
		// For example, position 2 loads dota_nickname. Any value outside 0 to 9 matches no case
		// and returns the array from the previous call.
		switch(position){
		case 0:this.categoryNames = resources.getStringArray(R.array.xinlt_nickname);break;
		case 1:this.categoryNames = resources.getStringArray(R.array.sgamerbase_nickname);break;
		case 2:this.categoryNames = resources.getStringArray(R.array.dota_nickname);break;
		case 3:this.categoryNames = resources.getStringArray(R.array.dota2_nickname);break;
		case 4:this.categoryNames = resources.getStringArray(R.array.esports_nickname);break;
		case 5:this.categoryNames = resources.getStringArray(R.array.boradgames_nickname);break;
		case 6:this.categoryNames = resources.getStringArray(R.array.hotgames_nickname);break;
		case 7:this.categoryNames = resources.getStringArray(R.array.pcgames_nickname);break;
		case 8:this.categoryNames = resources.getStringArray(R.array.webgames_nickname);break;
		case 9:this.categoryNames = resources.getStringArray(R.array.banwu_nickname);break;
		}
		return categoryNames;
	}

	public final String getNickname(){
		return nickname;
	}

	/**
	 * 获取版块标题
	 */
	public final Object[] getEnglishNames(int position){
		
		// Uses the same position order as getCategoryNames but reads the _en_ arrays, so the two
		// results stay aligned only while both switches keep that order.
		switch(position){
		case 0:this.englishNames = resources.getStringArray(R.array.xinlt_en_nickname);break;
		case 1:this.englishNames = resources.getStringArray(R.array.sgamerbase_en_nickname);break;
		case 2:this.englishNames = resources.getStringArray(R.array.dota_en_nickname);break;
		case 3:this.englishNames = resources.getStringArray(R.array.dota2_en_nickname);break;
		case 4:this.englishNames = resources.getStringArray(R.array.esports_en_nickname);break;
		case 5:this.englishNames = resources.getStringArray(R.array.boradgames_en_nickname);break;
		case 6:this.englishNames = resources.getStringArray(R.array.hotgames_en_nickname);break;
		case 7:this.englishNames = resources.getStringArray(R.array.pcgames_en_nickname);break;
		case 8:this.englishNames = resources.getStringArray(R.array.webgames_en_nickname);break;
		case 9:this.englishNames = resources.getStringArray(R.array.banwu_en_nickname);break;
		}
		return englishNames;
	}

	/**
	 * 获取版块图标
	 */
	public final int getTitleIcon(){
		return titleIcon;
	}


	/*-------------------------------得到图标类的图标的Set---------------------------------------------------*/
	public final int[] getIconSet(int position){

		// Returns the shared array itself, not a copy, so writing into it changes what later calls
		// see. For example, getIconSet(3) returns dota2Icons with two entries.
		switch(position){
		case 0:currentIcons = xinltIcons;break;
		case 1:currentIcons = sgbaseIcons;break;
		case 2:currentIcons = dotaIcons;break;
		case 3:currentIcons = dota2Icons;break;
		case 4:currentIcons = esportsIcons;break;
		case 5:currentIcons = boardGameIcons;break;
		case 6:currentIcons = hotGameIcons;break;
		case 7:currentIcons = pcGameIcons;break;
		case 8:currentIcons = webGameIcons;break;
		case 9:currentIcons = banwuIcons;break;
		}
		return currentIcons;
	}

}
