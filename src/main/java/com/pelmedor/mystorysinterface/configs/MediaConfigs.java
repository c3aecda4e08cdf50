package com.pelmedor.mystorysinterface.configs;

/**
 * Settings of the "my stories" screens.
 */
public class MediaConfigs {

    /**
     * Which list MyStoryActivity shows; the value is the activity's typeId extra (1 the stories I
     * published, 9 the simple list of them).
     */
    public enum MyStoryListType {
        myPublish(1), mySimplePublish(9);

        private final int value;

        MyStoryListType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
