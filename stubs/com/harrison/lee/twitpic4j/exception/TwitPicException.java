// Stand-in for twitpic4j's TwitPicException: the TwitPic service is gone.
package com.harrison.lee.twitpic4j.exception;

public class TwitPicException extends Exception {
}
