/*
 * Adds public strings for the video and audio decoders and their implementations to MediaInfo.
 */
package tv.danmaku.ijk.media.player;

public class JHMediaInfo extends MediaInfo{

    public String mVideoDecoder;

    public String mVideoDecoderImpl;

    public String mAudioDecoder;

    public String mAudioDecoderImpl;
}
