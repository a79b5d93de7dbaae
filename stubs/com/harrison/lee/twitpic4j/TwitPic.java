// Stand-in for twitpic4j's TwitPic client: the TwitPic service is gone, so an upload is kept in
// the folder twitpic under java.io.tmpdir on this machine instead.
package com.harrison.lee.twitpic4j;

import com.harrison.lee.twitpic4j.exception.TwitPicException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class TwitPic {

	private final String username;

	/**
	 * The password is ignored, so any password succeeds, unlike the real client, which sends it to
	 * the service.
	 */
	public TwitPic(String username, String password) {
		this.username = username;
	}

	public TwitPicResponse uploadAndPost(File image, String message)
			throws IOException, TwitPicException {
		File folder = new File(System.getProperty("java.io.tmpdir"), "twitpic");
		folder.mkdirs();
		String id = Long.toString(System.nanoTime(), 36);
		File kept = new File(folder, id + ".png");
		Files.copy(image.toPath(), kept.toPath());
		Files.writeString(new File(folder, id + ".txt").toPath(), username + ": " + message);
		return new TwitPicResponse(id, kept.getPath());
	}
}
