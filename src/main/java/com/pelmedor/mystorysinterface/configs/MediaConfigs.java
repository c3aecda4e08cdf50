package com.pelmedor.mystorysinterface.configs;

/**
 * Settings of the "my stories" screens.
 */
public class MediaConfigs {

    /**
     * Which list MyStoryActivity shows; the value is the activity's typeId extra (1 the stories I
     * published, 9 the simple list of them; 2 to 8 the other lists of MyStoryActivity.switchContent).
     */
    public enum MyStoryListType {
        myPublish(1), myFavorite(2), myDownload(3), myPlayList(4), myCustomPlayList(5), myAudit(6),
        myBuyFile(7), myBuySpecial(8), mySimplePublish(9);

        private final int value;

        MyStoryListType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
