/*
 * Immutable board row copied from three parallel arrays at one index; each array must hold more
 * than index entries, or the constructor throws ArrayIndexOutOfBoundsException.
 */
package com.evrario.bbs.bean;

/**
 * One child board row, taken at index from the parallel icon, title and English title arrays.
 */
public final class ListItem {
	private final int icon;
	private final String title;
	private final String englishTitle;

	public ListItem(int[] icons, String[] titles, String[] englishTitles, int index) {
		this.icon = icons[index];
		this.title = titles[index];
		this.englishTitle = englishTitles[index];
	}

	public final int getIcon() {
		return icon;
	}

	/**
	 * getText and getTitle both return the same title field.
	 */
	public final String getText() {
		return title;
	}

	public final String getTitle() {
		return title;
	}

	public final String getEnglishText() {
		return englishTitle;
	}
}
