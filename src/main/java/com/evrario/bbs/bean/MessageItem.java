/*
 * Plain mutable holder with public String fields and no logic, so any field its producer left
 * unfilled reads as null.
 */
package com.evrario.bbs.bean;

/**
 * A private-message row. The inbox fills sayKeyword, otherSay, time, messageLink and whoSayWho;
 * a conversation fills sender, receiver, messageId (the reply form's action), content, time and
 * formhash.
 */
public final class MessageItem {
	public String sayKeyword;
	public String otherSay;
	public String time;
	public String messageLink;
	public String whoSayWho;
	public String sender;
	public String receiver;
	public String messageId;
	public String content;
	public String formhash;
}
