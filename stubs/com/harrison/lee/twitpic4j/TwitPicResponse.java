// Stand-in for twitpic4j's TwitPicResponse: what the TwitPic stand-in kept.
package com.harrison.lee.twitpic4j;

public class TwitPicResponse {

	private final String mediaId;
	private final String mediaUrl;

	TwitPicResponse(String mediaId, String mediaUrl) {
		this.mediaId = mediaId;
		this.mediaUrl = mediaUrl;
	}

	public void dumpVars() {
		System.out.println("mediaid: " + mediaId + ", mediaurl: " + mediaUrl);
	}
}
