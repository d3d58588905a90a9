/*
 * Turns forum HTML pages into lists for the UI. Each method gets a jsoup Document from a
 * ResponseParser, picks elements with CSS selectors, and fills MessageItem, SG_PlatePostLists_DTO,
 * PostsEntity or SelectOptionEntity objects, or plain strings and string arrays. Numeric ids come
 * out of hrefs through the inherited extractUid, extractTid and extractFid. Several methods
 * replace their result with null inside a catch, so callers must tell null (something missing or
 * mismatched) apart from an empty list; the rest let exceptions reach the caller. The two instance
 * methods keep their document in page, and parseLinkMap also rewrites the inherited threadId.
 */
package com.evrario.bbs.parse;

import com.evrario.bbs.bean.MessageItem;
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

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class ForumParser extends ParserBase{
	/**
	 * Holds the last document parsed by loadForums or parseLinkMap; the static methods cannot
	 * reach it.
	 */
	private Document page = null;
/*-------------------------------------------------解析列表方法_以及获取的参数）--------------------------------------------------------------*/	
	/**
	 * 解析列表条目的标题、链接和附加信息
	 * @param responseParser
	 * @param pageNum 
	 */
	public static List parseForumList(ResponseParser responseParser, String pageNum) {
		Document document  = responseParser.parseDocumentAt(pageNum);
		List mList = new ArrayList();
		try {
			Elements div = document.select("div.bm_c");
			Elements elsLinks = div.select("a[href]");
			Object[]elsObject = div.toArray();
			Object[]elsLinksObject = elsLinks.toArray();
			// Block i supplies the spans, but the link is the i-th link across all blocks
			// together. For example, if block 0 held two links, block 1 would be paired with block
			// 0's second link.
			for(int i=0;i < elsObject.length;i++){
				MessageItem item = new MessageItem();
				Elements pTags = div.get(i).select("p span.xg1");
				Object[] pTagsObject = pTags.toArray();
				// A block with fewer than two p span.xg1 elements throws here, and the catch nulls
				// the whole list rather than skipping the row.
				item.otherSay=((Element)pTagsObject[0]).text();
				item.time=((Element)pTagsObject[1]).text();
				// sayKeyword and whoSayWho both get the same link text.
				item.sayKeyword=item.whoSayWho=((Element)elsLinksObject[i]).text();
				item.messageLink=((Element)elsLinksObject[i]).attr("abs:href");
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
		Document document = responseParser.parseDocumentAt(pageNum);
		List mList = null ;
		try {
			// A null document leaves mList null, the same value a parse failure gives.
			if (document != null) {
				mList = new ArrayList();

				System.out.println("------------------华丽的分割符---------------------");
				Elements div = document.select("div.bm_h a[href]");
				Elements div2 = document.select("div.bm_user a[target]");
				Elements div3 = document.select("div.bm_user");
				Elements div4 = document.select("div.mes");
				// This is the first element named formhash; it is null when the page has none,
				// which is handled at 387.
				Element div5 = document.select("[name=formhash]").first();
				Elements div6 = document.select("div.bm div > div.box a[href*=repquote]");

				Object[]divObject = div.toArray();
				Object[]div2Object = div2.toArray();
				Object[]div3Object = div3.toArray();
				Object[]div4Object = div4.toArray();
				div6.toArray();
				int count2 = div2Object.length;
				int count4 = div4Object.length;
				int count3 = div3Object.length;

				// Floors are built only when the poster links and the div.mes blocks are equally
				// many; otherwise the result is an empty list, not null.
				if(count2 == count4){
					// The loop runs to the largest of the three counts. If div.bm_user blocks
					// outnumber the poster links, the extra index throws and the catch nulls the
					// whole list.
					for(int i = 0;i < count2 || i < count4  ||i < count3;i++){
						SG_PlatePostLists_DTO floor = new SG_PlatePostLists_DTO();
						String formhash = null;
						boolean boolHash = false;

						try{formhash = div5.attr("value");
						}catch(Exception e){boolHash = true;}
						// A missing formhash becomes a single space, so every floor gets a
						// non-null value.
						if(boolHash){formhash = " ";}

						try{	
							// The board name comes from the first header link only when there are
							// exactly two such links; otherwise it stays unset.
							if(divObject.length == 2){
								floor.setBoardName(((Element)divObject[0]).text());
								floor.setFormHash(formhash);
							}else{
								floor.setFormHash(formhash);
							}
						}catch(Exception e){}

						// The uid digits in this poster href become threadId: '...&uid=123' gives
						// 123. When the href has no uid number, extractUid returns an empty string
						// or null, parseInt throws, and the list becomes null.
						String href = ((Element)div2Object[i]).attr("href");
						
						String boardName = ((Element)div2Object[i]).text();
						String time = ((Element)div3Object[i]).text();
						String title = ((Element)div4Object[i]).html();
						// lastReply gets the user block text before its first space, so 'abc xyz'
						// gives 'abc'. Text without a space makes indexOf return -1, substring
						// throws, and the list becomes null.
						String author = time.substring(0, time.indexOf(" "));
						
						//---------------文本内容-----------------	
						floor.setTitle(boardName);
						// title and author both get the poster link text, content gets the message
						// HTML, and time gets the whole user block text.
						floor.setLastReply(author);
						floor.setAuthor(boardName);
						floor.setContent(title);
						floor.setTime(time);
						
						//---------------链接-----------------	
						floor.setThreadId(Integer.parseInt(extractUid(href)));
						mList.add(floor);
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
		// Nothing is caught here, so a page lacking div#messagetext p or a div.pd2 link throws to
		// the caller. Otherwise the result has two entries: the message text, then extractUid of
		// the first such link.
		Document document  = responseParser.parseDocumentAt(pageNum);
		List mList = new ArrayList();
		Element divTitle = document.select("div#messagetext p").first();
		Elements elsLink = document.select("div.pd2 a[href]");
		Object[]elsLinkObject = elsLink.toArray();
		mList.add(divTitle.text());
		mList.add(extractUid(((Element)elsLinkObject[0]).attr("href")));
		return mList;
	}


	/**
	 * 得到真实的formhash
	 * @param responseParser
	 * @param pageNum
	 */
	public static String parseFormHash(ResponseParser responseParser, String pageNum) {
		Document document  = responseParser.parseDocumentAt(pageNum);
		String formhash = null;
		// A missing formhash element, or any other failure, yields null.
		try{formhash = document.select("[name=formhash]").first().attr("value");}catch(Exception e){}
		return formhash;

	}

	/**
	 * 获得私信列表
	 * @param responseParser
	 * @param pageNum
	 */
	public static List parseMessageList(ResponseParser responseParser, String pageNum) {
		Document document  = responseParser.parseDocumentAt(pageNum);
		List mList = new ArrayList();
		try{
			// These page-level values are copied unchanged into every item: formhash, touid, and
			// the form's absolute action, which becomes messageId.
			Element divformhash = document.select("[name=formhash]").first();
			Element divtouid = document.select("[name=touid]").first();
			Element divpmform = document.select("[name=pmform]").first();
			Elements divtop = document.select("div.bm_c");

			Elements elsTag = divtop.select("a.xi2");
			Elements elsTag2 = divtop.select("span.xg1");
			Elements elsTag3 = divtop.select("dd.xs1");

			Object[]elsTagObject = elsTag.toArray();
			Object[]elsTag2Object = elsTag2.toArray();
			Object[]elsTag3Object = elsTag3.toArray();

			// There is one item per a.xi2 link, with the i-th span.xg1 as its time and the i-th
			// dd.xs1 HTML as its content. Fewer of either than links throws, and the list becomes
			// null.
			int count = elsTagObject.length;
			for(int i = 0;i < count ;i++){

				String formhash = divformhash.attr("value");
				String touid = divtouid.attr("value");
				String action = divpmform.attr("abs:action");
				MessageItem item = new MessageItem();
				//--------------文本信息-------------------
				item.sender =extractUid(((Element)elsTagObject[i]).attr("abs:href"));
				item.time=((Element)elsTag2Object[i]).text();
				item.content=((Element)elsTag3Object[i]).html();
				//--------------链接信息-------------------
				item.formhash=formhash;
				item.receiver=touid;
				item.messageId=action;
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
		Document document  = responseParser.parseDocumentAt(pageNum);
		List mList = new ArrayList();
		try{
			Elements div = document.select("div.bm_c");
			// Each div.bm_c block yields one PostsEntity from its first link and its first
			// span.xg1; a block lacking either throws and nulls the list.
			for(int i = 0;i < div.size(); i++){
				Elements elsTag = div.get(i).select("a[href]");
				Elements elsTag2 = div.get(i).select("span.xg1");
				Object[]elsTag2Object = elsTag2.toArray();
				Object[]elsTagObject = elsTag.toArray();
				PostsEntity post = new PostsEntity();
				post.setTitle(((Element)elsTagObject[0]).text());
				post.setLinks(((Element)elsTagObject[0]).attr("abs:href"));
				post.time = ((Element)elsTag2Object[0]).text();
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
		Document document  = responseParser.parseDocument();
		List mList = new ArrayList();
		try {
			if (document != null) {
				// Options with value 0 are left out. Inputs without class txt supply the first two
				// values, which become the key and label.
				Elements typeidOption = document.select("select#typeid option:not([value=0])");
				Object[]HAOptionObject = document.select("input:not(.txt)").toArray();
				Object[]popOption = typeidOption.toArray();
				System.out.println("Select Option "+popOption.length);
				// There are three outcomes. With options and inputs, each option becomes an entity
				// whose icon is the option text and whose description is its value. With no
				// options, one entity carries only key and label. With options but no inputs, the
				// list is empty. Fewer than two inputs throws, giving null.
				if((HAOptionObject.length > 0 && popOption.length > 0)){
					for (Element option : typeidOption) {
						SelectOptionEntity sOE = new SelectOptionEntity();		
						String text = option.text();
						String aid = option.attr("value");
						String sign = ((Element)HAOptionObject[0]).attr("value");
						String tid = ((Element)HAOptionObject[1]).attr("value");
						sOE.setKey(sign);
						sOE.setLabel(tid);
						sOE.setIcon(text);
						sOE.setDescription(aid);
						mList.add(sOE);
					}

				} else if(popOption.length <= 0){
					SelectOptionEntity sOE = new SelectOptionEntity();	
					String sign = ((Element)HAOptionObject[0]).attr("value");
					String tid = ((Element)HAOptionObject[1]).attr("value");
					sOE.setKey(sign);
					sOE.setLabel(tid);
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
	public static List parseProfileStats(Document document) {
		List mList = new ArrayList();
		Elements div = document.select("div.bm_c");
		Element firstBlock = div.select("div.pbm").first();
		Element lastBlock = div.select("div.pbm").last();
		Element statsList = div.select("div#psts ul").first();
		// split(" ") breaks at every single space, so 'a  b' gives three entries with an empty
		// middle one. With only one div.pbm, the first two arrays hold the same text. Missing
		// elements throw to the caller.
		mList.add(firstBlock.text().split(" "));
		mList.add(lastBlock.text().split(" "));
		mList.add(statsList.text().split(" "));
		return mList;
	}

	/**
	 * 得到提示信息文字
	 * @param responseParser
	 */
	public static String parseMessageText(ResponseParser responseParser) {
		// jsoup's first() returns null on an empty selection, so a page without div#messagetext p
		// throws NullPointerException here.
		return responseParser.parseDocument().select("div#messagetext p").first().text();
	}
	
	/**
	 * 得到 表态
	 * @param document
	 */
	public static List parseSendOptions(Document document) {
		List mList = new ArrayList();
		try{
			Elements f = document.select("select[name=qdxq] option:not([value=0])");
			Element mI = document.select("[name=formhash]").first();
			// Each qdxq option except value 0 becomes an entity keyed by the page formhash. With
			// no options, one entity holds the first div.bm_h text as its key instead.
			if (f.toArray().length > 0) {
				for (Element option : f) {
					SelectOptionEntity sOE = new SelectOptionEntity();		
					String text = option.text();
					String aid = option.attr("value");		
					// If options exist but the page has no formhash element, mI is null, and the
					// catch returns null.
					String fhash = mI.attr("value");
					sOE.setKey(fhash);
					sOE.setIcon(text);
					sOE.setDescription(aid);
					mList.add(sOE);
				}
			} else {
				Element dth = document.select("div.bm_h").first();
				SelectOptionEntity sOE = new SelectOptionEntity();
				sOE.setKey(dth.text());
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
		ForumDao fdao = new ForumDao(SG_Application.appContext);
		page = responseParser.parseDocumentAt(pageNum);

		if(page != null){
			Element element;
			Elements elements = page.select("div.bm a[href]");

			int elsSize = elements.size();
			String fid;
			boolean hasFids = true;
			// Links are inserted unless their count equals the stored forum count and the database
			// exists. For example, 30 links against a stored 30 skip insertion, while 31 inserts
			// every link. getForumCount runs first, and its value must parse as an int, or
			// NumberFormatException escapes.
			if(elsSize == Integer.parseInt(SG_Application.dbHelper.getForumCount()) && SG_Application.dbHelper.databaseExists()){hasFids = false;}
			if(hasFids){
				for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
					element = it.next();
					String name = element.text();
					String url = element.attr("abs:href");
					fid = extractFid(url);
					// The same ForumEntity object is overwritten for every link before each
					// insertForum call.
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
				Object[]elsLinkObject = page.select("div.bm_c a[href]").toArray();
				// At most the first 20 links are read. LinkedHashMap keeps page order, and a
				// repeated link text keeps its first position but takes the later href.
				for(int i = 0; i < elsLinkObject.length && i < 20;i++){
					// threadId is rewritten on every pass, so afterwards it holds the tid of the
					// last link read.
					threadId  = extractTid(((Element)elsLinkObject[i]).attr("href"));
					linkMap.put(((Element)elsLinkObject[i]).text(), ((Element)elsLinkObject[i]).attr("abs:href"));;
				}
				// The result is a one-element list holding the map; it is empty when page is null
				// and null on an exception.
				list.add(linkMap);
			}
		} catch (Exception e) {list = null;}
		return list;

	}

}
