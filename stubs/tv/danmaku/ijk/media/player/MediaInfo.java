// Stand-in for ijkplayer's MediaInfo (not served): what is known of the media being played.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
}
