/*
 * Holds one MovieFile row as DBHelper reads it, including the cover and thumbnail image bytes. The
 * actor and category columns are kept as stored, in a bracketed and quoted list form. Within this
 * class they are read back only through the display getters, which turn them into comma-separated
 * text.
 */
package com.brametix.entity;

import com.brametix.util.Utils;

public class MovieFileEntity extends AMEntity {
	private String dirPath;
	private String fileName;
	private String fileExt;
	private long fileSize;
	private String fileDate;
	private String partNo;
	private String title;
	private String entName;
	private String maker;
	private String label;
	private String category;
	private String director;
	private String region;
	private String releasedDate;
	private String codec;
	/**
	 * Starts at 0 rather than null, but setVideoLength can still store null.
	 */
	private Long videoLength = 0L;
	private String videoLengthFile;
	private long coverSize;
	private long thumbSize;
	/**
	 * The arrays are stored and returned as given, without copying.
	 */
	private byte[] cover;
	private byte[] thumb;

	public String getDirPath() {
		return dirPath;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileExt() {
		return fileExt;
	}

	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileDate() {
		return fileDate;
	}

	public void setFileDate(String fileDate) {
		this.fileDate = fileDate;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The actor list as plain text, e.g. ["Kim"] gives Kim; an empty string when unset.
	 */
	public String getEntNameDisplay() {
		return toDisplay(entName);
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}

	public String getMaker() {
		return maker;
	}

	public void setMaker(String maker) {
		this.maker = maker;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The category list as plain text, by the same conversion as the actors.
	 */
	public String getCategoryDisplay() {
		return toDisplay(category);
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getReleasedDate() {
		return releasedDate;
	}

	public void setReleasedDate(String releasedDate) {
		this.releasedDate = releasedDate;
	}

	public String getCodec() {
		return codec;
	}

	public void setCodec(String codec) {
		this.codec = codec;
	}

	public Long getVideoLength() {
		return videoLength;
	}

	public void setVideoLength(Long videoLength) {
		this.videoLength = videoLength;
	}

	public String getVideoLengthFile() {
		return videoLengthFile;
	}

	public void setVideoLengthFile(String videoLengthFile) {
		this.videoLengthFile = videoLengthFile;
	}

	public long getCoverSize() {
		return coverSize;
	}

	public void setCoverSize(long coverSize) {
		this.coverSize = coverSize;
	}

	public long getThumbSize() {
		return thumbSize;
	}

	public void setThumbSize(long thumbSize) {
		this.thumbSize = thumbSize;
	}

	public byte[] getCover() {
		return cover;
	}

	public void setCover(byte[] cover) {
		this.cover = cover;
	}

	public byte[] getThumb() {
		return thumb;
	}

	public void setThumb(byte[] thumb) {
		this.thumb = thumb;
	}

	/** ["Kim","Lee"] as Kim, Lee */
	private static String toDisplay(String names) {
		// Null or empty input gives an empty string before any regex runs.
		if(Utils.isEmpty(names)) {
			return "";
		}
		// The first pattern strips a leading [ or [" and a trailing ] or "]. The second turns each
		// "," with optional spaces into ", ". Trace: ["Kim","Lee"] becomes Kim","Lee, then Kim,
		// Lee; [] becomes the empty string.
		return names.replaceAll("^\\[\"?|\"?\\]$", "").replaceAll("\"\\s*,\\s*\"", ", ");
	}
}
