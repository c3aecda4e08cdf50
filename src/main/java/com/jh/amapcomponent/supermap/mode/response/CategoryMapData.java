/*
 * Models a nested result tree and lets each level cross Android Parcels. The top level carries a
 * status (Message, IsSuccess, Code) and a ContentBean that holds map entries and event entries.
 * Each map entry carries a layout config with six slot lists, store-type groups with secondary
 * types, and body-info items. Every nested class implements Parcelable in the same way:
 * writeToParcel emits fields in a fixed order, and a protected Parcel constructor, reached through
 * the class's CREATOR, reads them back in that same order. Most bean lists travel with
 * writeList/readList, which tag each element with its class so the matching CREATOR is found on
 * read; MiddleLeft uses the typed-list pair instead. Instances share no state, and the only
 * ordering rule is that each class's write and read sequences stay in step.
 */
package com.jh.amapcomponent.supermap.mode.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.amapcomponent.supermap.mode.BottomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. Only Content, Message, IsSuccess and Code are copied through a Parcel; the two
 * Object-typed fields stay on the original instance.
 */
public class CategoryMapData implements Parcelable {

    /**
     * Holds both entry lists; it is the only field here whose content is a further Parcelable
     * tree.
     */
    private ContentBean Content;
    private String Message;
    private boolean IsSuccess;
    private String Code;
    /**
     * Data and Detail are typed Object and are not written by writeToParcel, so a copy rebuilt
     * from a Parcel holds null in both.
     */
    private Object Data;
    private Object Detail;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }

    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the values written here is a file descriptor, so the Parcel
        // needs no special-contents flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable first writes the class name of Content, then its fields; a null Content
        // writes a null name, which readParcelable turns back into null.
        dest.writeParcelable(this.Content, flags);
        dest.writeString(this.Message);
        // The boolean travels as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.IsSuccess ? (byte) 1 : (byte) 0);
        // The write order is Content, Message, IsSuccess, Code; the Parcel constructor must read
        // in exactly this order, or every later value is read from the wrong offset.
        dest.writeString(this.Code);
    }

    /**
     * Leaves every field null or false; instances made this way are filled through the setters.
     */
    public CategoryMapData() {
    }

    protected CategoryMapData(Parcel in) {
        // The class loader lets readParcelable resolve the class name written above and find
        // ContentBean.CREATOR; any non-null class name from the stream is honoured here.
        this.Content = in.readParcelable(ContentBean.class.getClassLoader());
        this.Message = in.readString();
        // Any non-zero byte reads as true, so the 1 or 0 written above maps back to the same
        // boolean.
        this.IsSuccess = in.readByte() != 0;
        this.Code = in.readString();
    }

    /**
     * Android finds this object by reflection on the class named in the stream, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CategoryMapData> CREATOR = new Creator<CategoryMapData>() {
        @Override
        public CategoryMapData createFromParcel(Parcel source) {
            return new CategoryMapData(source);
        }

        @Override
        public CategoryMapData[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; Parcel code fills
            // them afterwards.
            return new CategoryMapData[size];
        }
    };

    /**
     * Container for the two top-level lists, map entries and event entries, parcelled one after
     * the other.
     */
    public static class ContentBean implements Parcelable {
        private List<MapInfoListBean> MapInfoList;
        private List<EventInfoListBean> EventInfoList;

        public List<MapInfoListBean> getMapInfoList() {
            return MapInfoList;
        }

        public void setMapInfoList(List<MapInfoListBean> MapInfoList) {
            this.MapInfoList = MapInfoList;
        }

        public List<EventInfoListBean> getEventInfoList() {
            return EventInfoList;
        }

        public void setEventInfoList(List<EventInfoListBean> EventInfoList) {
            this.EventInfoList = EventInfoList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList writes the element count, then each element through writeValue; for
            // Parcelable elements that means class name plus fields, and a null list is written as
            // count -1.
            dest.writeList(this.MapInfoList);
            dest.writeList(this.EventInfoList);
        }

        public ContentBean() {
        }

        protected ContentBean(Parcel in) {
            // readList appends to the list it is given, so a fresh ArrayList is created first; a
            // list written as null therefore comes back as an empty list, not null.
            this.MapInfoList = new ArrayList<MapInfoListBean>();
            in.readList(this.MapInfoList, MapInfoListBean.class.getClassLoader());
            this.EventInfoList = new ArrayList<EventInfoListBean>();
            // EventInfoList is read second because it was written second; swapping these two reads
            // would decode map entries as events.
            in.readList(this.EventInfoList, EventInfoListBean.class.getClassLoader());
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        /**
         * One map entry: display strings and image URLs, two int type codes, an anonymity flag, a
         * default marker, an optional layout config, and two child lists for store types and
         * body-info items.
         */
        public static class MapInfoListBean implements Parcelable {

            private String Id;
            private String Name;
            private String ImgUrl;
            private String SelectImgUrl;
            private int MapType;
            private int MapDataType;
            private boolean IsAnonymity;
            private String InterfaceAddress;
            private LayoutConfigBean LayoutConfig;
            /**
             * IsDefault is an int rather than a boolean and crosses the Parcel with writeInt.
             */
            private int IsDefault;
            private List<MapStoreTypeListBean> MapStoreTypeList;
            private List<MapBodyInfoListBean> MapBodyInfoList;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getSelectImgUrl() {
                return SelectImgUrl;
            }

            public void setSelectImgUrl(String SelectImgUrl) {
                this.SelectImgUrl = SelectImgUrl;
            }

            public int getMapDataType() {
                return MapDataType;
            }

            public void setMapDataType(int mapDataType) {
                MapDataType = mapDataType;
            }

            public int getMapType() {
                return MapType;
            }

            public boolean isIsAnonymity() {
                return IsAnonymity;
            }

            public void setIsAnonymity(boolean IsAnonymity) {
                this.IsAnonymity = IsAnonymity;
            }

            public String getInterfaceAddress() {
                return InterfaceAddress;
            }

            public void setInterfaceAddress(String InterfaceAddress) {
                this.InterfaceAddress = InterfaceAddress;
            }

            public LayoutConfigBean getLayoutConfig() {
                return LayoutConfig;
            }

            public void setLayoutConfig(LayoutConfigBean LayoutConfig) {
                this.LayoutConfig = LayoutConfig;
            }

            public int getIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(int IsDefault) {
                this.IsDefault = IsDefault;
            }

            public List<MapStoreTypeListBean> getMapStoreTypeList() {
                return MapStoreTypeList;
            }

            public void setMapStoreTypeList(List<MapStoreTypeListBean> MapStoreTypeList) {
                this.MapStoreTypeList = MapStoreTypeList;
            }

            public List<MapBodyInfoListBean> getMapBodyInfoList() {
                return MapBodyInfoList;
            }

            public void setMapBodyInfoList(List<MapBodyInfoListBean> MapBodyInfoList) {
                this.MapBodyInfoList = MapBodyInfoList;
            }

            public void setMapType(int MapType) {
                this.MapType = MapType;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Eleven values go out in this order: Id, Name, ImgUrl, SelectImgUrl, MapType,
                // IsAnonymity byte, InterfaceAddress, LayoutConfig, IsDefault, MapStoreTypeList,
                // MapBodyInfoList. The constructor below mirrors it step for step.
                dest.writeString(this.Id);
                dest.writeString(this.Name);
                dest.writeString(this.ImgUrl);
                dest.writeString(this.SelectImgUrl);
                dest.writeInt(this.MapType);
                dest.writeByte(this.IsAnonymity ? (byte) 1 : (byte) 0);
                dest.writeString(this.InterfaceAddress);
                // LayoutConfig's own bytes are embedded here in the middle of the stream, so any
                // change to LayoutConfigBean's write order must also change its read order, or
                // IsDefault and both lists after it are misread.
                dest.writeParcelable(this.LayoutConfig, flags);
                dest.writeInt(this.IsDefault);
                // Both child lists go through writeList, so each element's class name is stored
                // and the reader can pick the right CREATOR per element.
                dest.writeList(this.MapStoreTypeList);
                dest.writeList(this.MapBodyInfoList);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public MapInfoListBean() {
            }

            /**
             * Reads the eleven values in the same order writeToParcel wrote them; IsAnonymity is
             * true for any non-zero byte.
             */
            protected MapInfoListBean(Parcel in) {
                this.Id = in.readString();
                this.Name = in.readString();
                this.ImgUrl = in.readString();
                this.SelectImgUrl = in.readString();
                this.MapType = in.readInt();
                this.IsAnonymity = in.readByte() != 0;
                this.InterfaceAddress = in.readString();
                // LayoutConfigBean's class loader resolves the embedded class name; a null
                // LayoutConfig was written as a null name and comes back as null.
                this.LayoutConfig = in.readParcelable(LayoutConfigBean.class.getClassLoader());
                this.IsDefault = in.readInt();
                // Each list is created before readList fills it, so a list that was null when
                // written comes back empty.
                this.MapStoreTypeList = new ArrayList<MapStoreTypeListBean>();
                in.readList(this.MapStoreTypeList, MapStoreTypeListBean.class.getClassLoader());
                this.MapBodyInfoList = new ArrayList<MapBodyInfoListBean>();
                in.readList(this.MapBodyInfoList, MapBodyInfoListBean.class.getClassLoader());
            }

            public static final Creator<MapInfoListBean> CREATOR = new Creator<MapInfoListBean>() {
                @Override
                public MapInfoListBean createFromParcel(Parcel source) {
                    return new MapInfoListBean(source);
                }

                @Override
                public MapInfoListBean[] newArray(int size) {
                    return new MapInfoListBean[size];
                }
            };

            /**
             * Screen layout for a map entry: Id, LayoutId, and six slot lists (middle-left,
             * top-left, top-center, top-right, middle-right, bottom). The Parcel form writes the
             * two strings first and then the lists in the order MiddleLeft, TopLeft, TopCenter,
             * TopRight, MiddleRight, Bottom.
             */
            public static class LayoutConfigBean implements Parcelable {

                private String Id;
                private String LayoutId;
                private List<MiddleLeftBean> MiddleLeft;
                private List<TopLeftBean> TopLeft;
                private List<TopCenterBean> TopCenter;
                private List<TopRightBean> TopRight;
                private List<MiddleRightBean> MiddleRight;
                /**
                 * Bottom holds BottomBean from a sibling package; writeList can only write it if
                 * each element is a type Parcel.writeValue accepts, such as a Parcelable.
                 */
                private List<BottomBean> Bottom;

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getLayoutId() {
                    return LayoutId;
                }

                public void setLayoutId(String LayoutId) {
                    this.LayoutId = LayoutId;
                }

                public List<MiddleLeftBean> getMiddleLeft() {
                    return MiddleLeft;
                }

                public void setMiddleLeft(List<MiddleLeftBean> MiddleLeft) {
                    this.MiddleLeft = MiddleLeft;
                }

                public List<TopLeftBean> getTopLeft() {
                    return TopLeft;
                }

                public void setTopLeft(List<TopLeftBean> TopLeft) {
                    this.TopLeft = TopLeft;
                }

                public List<TopCenterBean> getTopCenter() {
                    return TopCenter;
                }

                public void setTopCenter(List<TopCenterBean> TopCenter) {
                    this.TopCenter = TopCenter;
                }

                public List<TopRightBean> getTopRight() {
                    return TopRight;
                }

                public void setTopRight(List<TopRightBean> TopRight) {
                    this.TopRight = TopRight;
                }

                public List<MiddleRightBean> getMiddleRight() {
                    return MiddleRight;
                }

                public void setMiddleRight(List<MiddleRightBean> MiddleRight) {
                    this.MiddleRight = MiddleRight;
                }

                public List<BottomBean> getBottom() {
                    return Bottom;
                }

                public void setBottom(List<BottomBean> Bottom) {
                    this.Bottom = Bottom;
                }

                public LayoutConfigBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.Id);
                    dest.writeString(this.LayoutId);
                    // MiddleLeft alone uses writeTypedList, which writes the count and each
                    // element's fields without class names. A null list is written as -1 and
                    // createTypedArrayList returns null for it, whereas the writeList lists below
                    // come back empty.
                    dest.writeTypedList(this.MiddleLeft);
                    // The remaining five lists use writeList, which stores a class name per
                    // element; their read side must use readList with a class loader.
                    dest.writeList(this.TopLeft);
                    dest.writeList(this.TopCenter);
                    dest.writeList(this.TopRight);
                    dest.writeList(this.MiddleRight);
                    dest.writeList(this.Bottom);
                }

                protected LayoutConfigBean(Parcel in) {
                    this.Id = in.readString();
                    this.LayoutId = in.readString();
                    // createTypedArrayList pairs only with writeTypedList above: it reads the
                    // count and builds each element through MiddleLeftBean.CREATOR. Changing one
                    // side without the other desynchronises every list after it.
                    this.MiddleLeft = in.createTypedArrayList(MiddleLeftBean.CREATOR);
                    this.TopLeft = new ArrayList<TopLeftBean>();
                    // TopLeft is read into a fresh list; each element's stored class name is
                    // resolved with TopLeftBean's loader.
                    in.readList(this.TopLeft, TopLeftBean.class.getClassLoader());
                    this.TopCenter = new ArrayList<TopCenterBean>();
                    in.readList(this.TopCenter, TopCenterBean.class.getClassLoader());
                    this.TopRight = new ArrayList<TopRightBean>();
                    in.readList(this.TopRight, TopRightBean.class.getClassLoader());
                    this.MiddleRight = new ArrayList<MiddleRightBean>();
                    in.readList(this.MiddleRight, MiddleRightBean.class.getClassLoader());
                    this.Bottom = new ArrayList<BottomBean>();
                    // BottomBean's class loader is used to resolve the element classes named in
                    // the stream for the Bottom list.
                    in.readList(this.Bottom, BottomBean.class.getClassLoader());
                }

                public static final Creator<LayoutConfigBean> CREATOR = new Creator<LayoutConfigBean>() {
                    @Override
                    public LayoutConfigBean createFromParcel(Parcel source) {
                        return new LayoutConfigBean(source);
                    }

                    @Override
                    public LayoutConfigBean[] newArray(int size) {
                        return new LayoutConfigBean[size];
                    }
                };

                /**
                 * Middle-right slot entry with the same four fields as TopCenterBean; as there,
                 * writeToParcel carries only Id and Name.
                 */
                public static class MiddleRightBean implements Parcelable {

                    private String Id;
                    private String Name;
                    /**
                     * Code and ImgUrl are typed Object, so they have no fixed Parcel encoding and
                     * are not written.
                     */
                    private Object Code;
                    private Object ImgUrl;

                    public String getId() {
                        return Id;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public Object getCode() {
                        return Code;
                    }

                    public void setCode(Object Code) {
                        this.Code = Code;
                    }

                    public Object getImgUrl() {
                        return ImgUrl;
                    }

                    public void setImgUrl(Object ImgUrl) {
                        this.ImgUrl = ImgUrl;
                    }

                    public MiddleRightBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Two strings in the order Id, Name; the Parcel constructor reads them
                        // back in that order.
                        dest.writeString(this.Id);
                        dest.writeString(this.Name);
                    }

                    /**
                     * Rebuilds only Id and Name; Code and ImgUrl keep their default of null.
                     */
                    protected MiddleRightBean(Parcel in) {
                        this.Id = in.readString();
                        this.Name = in.readString();
                    }

                    public static final Creator<MiddleRightBean> CREATOR = new Creator<MiddleRightBean>() {
                        @Override
                        public MiddleRightBean createFromParcel(Parcel source) {
                            return new MiddleRightBean(source);
                        }

                        @Override
                        public MiddleRightBean[] newArray(int size) {
                            return new MiddleRightBean[size];
                        }
                    };
                }

                /**
                 * Slot entry for the top-center area. Only Id and Name cross the Parcel, so Code
                 * and ImgUrl are null after a round trip.
                 */
                public static class TopCenterBean implements Parcelable {

                    private String Id;
                    private String Name;
                    private Object Code;
                    private Object ImgUrl;

                    public String getId() {
                        return Id;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public Object getCode() {
                        return Code;
                    }

                    public void setCode(Object Code) {
                        this.Code = Code;
                    }

                    public Object getImgUrl() {
                        return ImgUrl;
                    }

                    public void setImgUrl(Object ImgUrl) {
                        this.ImgUrl = ImgUrl;
                    }

                    public TopCenterBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.Id);
                        dest.writeString(this.Name);
                    }

                    protected TopCenterBean(Parcel in) {
                        this.Id = in.readString();
                        this.Name = in.readString();
                    }

                    public static final Creator<TopCenterBean> CREATOR = new Creator<TopCenterBean>() {
                        @Override
                        public TopCenterBean createFromParcel(Parcel source) {
                            return new TopCenterBean(source);
                        }

                        @Override
                        public TopCenterBean[] newArray(int size) {
                            return new TopCenterBean[size];
                        }
                    };
                }

                /**
                 * Top-left slot entry: four fields, of which only Id and Name cross a Parcel,
                 * written and read in that order.
                 */
                public static class TopLeftBean implements Parcelable {

                    private String Id;
                    private String Name;
                    private Object Code;
                    private Object ImgUrl;

                    public String getId() {
                        return Id;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public Object getCode() {
                        return Code;
                    }

                    public void setCode(Object Code) {
                        this.Code = Code;
                    }

                    public Object getImgUrl() {
                        return ImgUrl;
                    }

                    public void setImgUrl(Object ImgUrl) {
                        this.ImgUrl = ImgUrl;
                    }

                    public TopLeftBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Id is written before Name; a reader that swaps them would silently
                        // exchange the two values.
                        dest.writeString(this.Id);
                        dest.writeString(this.Name);
                    }

                    protected TopLeftBean(Parcel in) {
                        this.Id = in.readString();
                        this.Name = in.readString();
                    }

                    public static final Creator<TopLeftBean> CREATOR = new Creator<TopLeftBean>() {
                        @Override
                        public TopLeftBean createFromParcel(Parcel source) {
                            return new TopLeftBean(source);
                        }

                        @Override
                        public TopLeftBean[] newArray(int size) {
                            return new TopLeftBean[size];
                        }
                    };
                }

                /**
                 * Top-right slot entry, laid out and parcelled like the other slot beans: Id then
                 * Name, with the Object-typed Code and ImgUrl left out.
                 */
                public static class TopRightBean implements Parcelable {

                    private String Id;
                    private String Name;
                    private Object Code;
                    private Object ImgUrl;

                    public String getId() {
                        return Id;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public Object getCode() {
                        return Code;
                    }

                    public void setCode(Object Code) {
                        this.Code = Code;
                    }

                    public Object getImgUrl() {
                        return ImgUrl;
                    }

                    public void setImgUrl(Object ImgUrl) {
                        this.ImgUrl = ImgUrl;
                    }

                    public TopRightBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.Id);
                        dest.writeString(this.Name);
                    }

                    /**
                     * Reads Id then Name; Code and ImgUrl stay null after the round trip.
                     */
                    protected TopRightBean(Parcel in) {
                        this.Id = in.readString();
                        this.Name = in.readString();
                    }

                    public static final Creator<TopRightBean> CREATOR = new Creator<TopRightBean>() {
                        @Override
                        public TopRightBean createFromParcel(Parcel source) {
                            return new TopRightBean(source);
                        }

                        @Override
                        public TopRightBean[] newArray(int size) {
                            return new TopRightBean[size];
                        }
                    };
                }

                /**
                 * Middle-left slot entry. Its Parcel form is the same two strings, but
                 * LayoutConfigBean reads a list of these through this class's CREATOR via
                 * createTypedArrayList, not through readList.
                 */
                public static class MiddleLeftBean implements Parcelable {

                    private String Id;
                    private String Name;
                    private Object Code;
                    private Object ImgUrl;

                    public String getId() {
                        return Id;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public Object getCode() {
                        return Code;
                    }

                    public void setCode(Object Code) {
                        this.Code = Code;
                    }

                    public Object getImgUrl() {
                        return ImgUrl;
                    }

                    public void setImgUrl(Object ImgUrl) {
                        this.ImgUrl = ImgUrl;
                    }

                    public MiddleLeftBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Id then Name; the typed list in LayoutConfigBean concatenates these
                        // pairs with no class name between elements.
                        dest.writeString(this.Id);
                        dest.writeString(this.Name);
                    }

                    protected MiddleLeftBean(Parcel in) {
                        this.Id = in.readString();
                        this.Name = in.readString();
                    }

                    /**
                     * Referenced directly by LayoutConfigBean's createTypedArrayList call, in
                     * addition to reflective lookup.
                     */
                    public static final Creator<MiddleLeftBean> CREATOR = new Creator<MiddleLeftBean>() {
                        @Override
                        public MiddleLeftBean createFromParcel(Parcel source) {
                            return new MiddleLeftBean(source);
                        }

                        @Override
                        public MiddleLeftBean[] newArray(int size) {
                            return new MiddleLeftBean[size];
                        }
                    };
                }
            }

            /**
             * Store-type group for a map entry: ids, a name, a list of secondary types, and a
             * selection flag that begins true.
             */
            public static class MapStoreTypeListBean implements Parcelable {

                private String StoreTypeId;
                private String StoreTypeName;
                private String ParentTypeId;
                private List<MapSecondaryListBean> MapSecondaryList;
                /**
                 * A new group starts selected; the flag is carried through the Parcel as the last
                 * byte, so a deselected group stays deselected in a copy.
                 */
                private boolean IsSelect = true;

                public boolean isSelect() {
                    return IsSelect;
                }

                public void setSelect(boolean select) {
                    IsSelect = select;
                }

                public String getStoreTypeId() {
                    return StoreTypeId;
                }

                public void setStoreTypeId(String StoreTypeId) {
                    this.StoreTypeId = StoreTypeId;
                }

                public String getStoreTypeName() {
                    return StoreTypeName;
                }

                public void setStoreTypeName(String StoreTypeName) {
                    this.StoreTypeName = StoreTypeName;
                }

                public String getParentTypeId() {
                    return ParentTypeId;
                }

                public void setParentTypeId(String ParentTypeId) {
                    this.ParentTypeId = ParentTypeId;
                }

                public List<MapSecondaryListBean> getMapSecondaryList() {
                    return MapSecondaryList;
                }

                public void setMapSecondaryList(List<MapSecondaryListBean> MapSecondaryList) {
                    this.MapSecondaryList = MapSecondaryList;
                }

                public MapStoreTypeListBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.StoreTypeId);
                    dest.writeString(this.StoreTypeName);
                    dest.writeString(this.ParentTypeId);
                    // The secondary list is written before the IsSelect byte; the constructor
                    // reads the list first for the same reason.
                    dest.writeList(this.MapSecondaryList);
                    dest.writeByte(this.IsSelect ? (byte) 1 : (byte) 0);
                }

                /**
                 * Reads three strings, then the secondary list into a fresh ArrayList, then the
                 * selection byte; a list written as null comes back empty.
                 */
                protected MapStoreTypeListBean(Parcel in) {
                    this.StoreTypeId = in.readString();
                    this.StoreTypeName = in.readString();
                    this.ParentTypeId = in.readString();
                    this.MapSecondaryList = new ArrayList<MapSecondaryListBean>();
                    in.readList(this.MapSecondaryList, MapSecondaryListBean.class.getClassLoader());
                    // Reading the byte last matches the write order; a non-zero byte yields true.
                    this.IsSelect = in.readByte() != 0;
                }

                public static final Creator<MapStoreTypeListBean> CREATOR = new Creator<MapStoreTypeListBean>() {
                    @Override
                    public MapStoreTypeListBean createFromParcel(Parcel source) {
                        return new MapStoreTypeListBean(source);
                    }

                    @Override
                    public MapStoreTypeListBean[] newArray(int size) {
                        return new MapStoreTypeListBean[size];
                    }
                };

                /**
                 * Secondary store type inside a group: three id/name strings, an image URL, and a
                 * selection flag.
                 */
                public static class MapSecondaryListBean implements Parcelable {
                    /**
                     * A new secondary type starts selected; it is written last as one byte and
                     * restored from it.
                     */
                    private boolean IsSelect = true;

                    private String StoreTypeId;
                    private String StoreTypeName;
                    private String ParentTypeId;
                    private String ImageUrl;

                    public String getStoreTypeId() {
                        return StoreTypeId;
                    }

                    public void setStoreTypeId(String StoreTypeId) {
                        this.StoreTypeId = StoreTypeId;
                    }

                    public String getStoreTypeName() {
                        return StoreTypeName;
                    }

                    public void setStoreTypeName(String StoreTypeName) {
                        this.StoreTypeName = StoreTypeName;
                    }

                    public String getParentTypeId() {
                        return ParentTypeId;
                    }

                    public void setParentTypeId(String ParentTypeId) {
                        this.ParentTypeId = ParentTypeId;
                    }

                    public String getImageUrl() {
                        return ImageUrl;
                    }

                    public void setImageUrl(String ImageUrl) {
                        this.ImageUrl = ImageUrl;
                    }

                    public boolean isSelect() {
                        return IsSelect;
                    }

                    public void setSelect(boolean select) {
                        IsSelect = select;
                    }

                    public MapSecondaryListBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Order is StoreTypeId, StoreTypeName, ParentTypeId, ImageUrl, then
                        // IsSelect as a byte; the constructor below follows it.
                        dest.writeString(this.StoreTypeId);
                        dest.writeString(this.StoreTypeName);
                        dest.writeString(this.ParentTypeId);
                        dest.writeString(this.ImageUrl);
                        dest.writeByte(this.IsSelect ? (byte) 1 : (byte) 0);
                    }

                    /**
                     * Mirrors the write order exactly; for example a written IsSelect of 0 comes
                     * back as false even though a freshly built instance starts true.
                     */
                    protected MapSecondaryListBean(Parcel in) {
                        this.StoreTypeId = in.readString();
                        this.StoreTypeName = in.readString();
                        this.ParentTypeId = in.readString();
                        this.ImageUrl = in.readString();
                        this.IsSelect = in.readByte() != 0;
                    }

                    public static final Creator<MapSecondaryListBean> CREATOR = new Creator<MapSecondaryListBean>() {
                        @Override
                        public MapSecondaryListBean createFromParcel(Parcel source) {
                            return new MapSecondaryListBean(source);
                        }

                        @Override
                        public MapSecondaryListBean[] newArray(int size) {
                            return new MapSecondaryListBean[size];
                        }
                    };
                }
            }

            /**
             * Body-info item for a map entry: remote icon strings, three local* icon strings, a
             * Proportion int, two boolean flags and a selection flag. All thirteen values cross
             * the Parcel.
             */
            public static class MapBodyInfoListBean implements Parcelable {

                private String Id;
                private String Name;
                private String DataConfig;
                private String BigIcon;
                private String SmallIcon;
                private String SelectIcon;
                private int Proportion;
                private boolean TopTime;
                private boolean MiddleNumber;
                /**
                 * IsSelect starts true through both this initializer and the no-arg constructor.
                 */
                private boolean IsSelect = true;
                /**
                 * The three local* icon strings have their own getters and setters and are
                 * parcelled, so they survive a round trip together with the remote icon strings.
                 */
                private String localBigIcon;
                private String localSmallIcon;
                private String localSelectIcon;

                public String getLocalBigIcon() {
                    return localBigIcon;
                }

                public void setLocalBigIcon(String localBigIcon) {
                    this.localBigIcon = localBigIcon;
                }

                public String getLocalSmallIcon() {
                    return localSmallIcon;
                }

                public void setLocalSmallIcon(String localSmallIcon) {
                    this.localSmallIcon = localSmallIcon;
                }

                public boolean isSelect() {
                    return IsSelect;
                }

                public void setSelect(boolean select) {
                    IsSelect = select;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getDataConfig() {
                    return DataConfig;
                }

                public void setDataConfig(String DataConfig) {
                    this.DataConfig = DataConfig;
                }

                public String getBigIcon() {
                    return BigIcon;
                }

                public void setBigIcon(String BigIcon) {
                    this.BigIcon = BigIcon;
                }

                public String getSmallIcon() {
                    return SmallIcon;
                }

                public void setSmallIcon(String SmallIcon) {
                    this.SmallIcon = SmallIcon;
                }

                public String getSelectIcon() {
                    return SelectIcon;
                }

                public void setSelectIcon(String SelectIcon) {
                    this.SelectIcon = SelectIcon;
                }

                public int getProportion() {
                    return Proportion;
                }

                public void setProportion(int Proportion) {
                    this.Proportion = Proportion;
                }

                public boolean isTopTime() {
                    return TopTime;
                }

                public void setTopTime(boolean TopTime) {
                    this.TopTime = TopTime;
                }

                public boolean isMiddleNumber() {
                    return MiddleNumber;
                }

                public void setMiddleNumber(boolean MiddleNumber) {
                    this.MiddleNumber = MiddleNumber;
                }

                public MapBodyInfoListBean() {
                    IsSelect = true;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public String getLocalSelectIcon() {
                    return localSelectIcon;
                }

                public void setLocalSelectIcon(String localSelectIcon) {
                    this.localSelectIcon = localSelectIcon;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Write order: nine strings (Id, Name, DataConfig, BigIcon, SmallIcon,
                    // SelectIcon, localBigIcon, localSmallIcon, localSelectIcon), then Proportion
                    // as an int, then TopTime, MiddleNumber and IsSelect as one byte each. The
                    // local icons sit between SelectIcon and Proportion, not at the end.
                    dest.writeString(this.Id);
                    dest.writeString(this.Name);
                    dest.writeString(this.DataConfig);
                    dest.writeString(this.BigIcon);
                    dest.writeString(this.SmallIcon);
                    dest.writeString(this.SelectIcon);
                    dest.writeString(this.localBigIcon);
                    dest.writeString(this.localSmallIcon);
                    dest.writeString(this.localSelectIcon);
                    // Proportion is a plain int, copied without range checks; whatever value is
                    // set comes back unchanged.
                    dest.writeInt(this.Proportion);
                    dest.writeByte(this.TopTime ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.MiddleNumber ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.IsSelect ? (byte) 1 : (byte) 0);
                }

                /**
                 * Reads the nine strings, the int and the three flag bytes in write order; a
                 * misplaced read would, for instance, put localBigIcon's text into SelectIcon.
                 */
                protected MapBodyInfoListBean(Parcel in) {
                    this.IsSelect = true;
                    this.Id = in.readString();
                    this.Name = in.readString();
                    this.DataConfig = in.readString();
                    this.BigIcon = in.readString();
                    this.SmallIcon = in.readString();
                    this.SelectIcon = in.readString();
                    this.localBigIcon = in.readString();
                    this.localSmallIcon = in.readString();
                    this.localSelectIcon = in.readString();
                    this.Proportion = in.readInt();
                    this.TopTime = in.readByte() != 0;
                    this.MiddleNumber = in.readByte() != 0;
                    // The selection byte read here decides the final IsSelect, so a stored false
                    // restores as false.
                    this.IsSelect = in.readByte() != 0;
                }

                public static final Creator<MapBodyInfoListBean> CREATOR = new Creator<MapBodyInfoListBean>() {
                    @Override
                    public MapBodyInfoListBean createFromParcel(Parcel source) {
                        return new MapBodyInfoListBean(source);
                    }

                    @Override
                    public MapBodyInfoListBean[] newArray(int size) {
                        return new MapBodyInfoListBean[size];
                    }
                };
            }
        }

        /**
         * Event entry: display strings, an interface address, a map type, a selection flag that
         * starts false, and a list of body-info items of type MapInfoListBean.MapBodyInfoListBean.
         */
        public static class EventInfoListBean implements Parcelable {

            private String Id;
            private String Name;
            private String ImgUrl;
            private String SelectImgUrl;
            private String InterfaceAddress;
            private int MapType;
            /**
             * Unlike the map-side beans, an event starts unselected.
             */
            private boolean IsSelect = false;
            /**
             * The element type is MapInfoListBean.MapBodyInfoListBean, so each event's items carry
             * the local icon fields as well.
             */
            private List<MapInfoListBean.MapBodyInfoListBean> MapBodyInfoList;

            public boolean isSelect() {
                return IsSelect;
            }

            public void setSelect(boolean select) {
                IsSelect = select;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getSelectImgUrl() {
                return SelectImgUrl;
            }

            public void setSelectImgUrl(String SelectImgUrl) {
                this.SelectImgUrl = SelectImgUrl;
            }

            public String getInterfaceAddress() {
                return InterfaceAddress;
            }

            public void setInterfaceAddress(String InterfaceAddress) {
                this.InterfaceAddress = InterfaceAddress;
            }

            public int getMapType() {
                return MapType;
            }

            public void setMapType(int MapType) {
                this.MapType = MapType;
            }

            public List<MapInfoListBean.MapBodyInfoListBean> getMapBodyInfoList() {
                return MapBodyInfoList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public void setMapBodyInfoList(List<MapInfoListBean.MapBodyInfoListBean> MapBodyInfoList) {
                this.MapBodyInfoList = MapBodyInfoList;
            }

            public EventInfoListBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.Id);
                dest.writeString(this.Name);
                dest.writeString(this.ImgUrl);
                dest.writeString(this.SelectImgUrl);
                // MapType is written before InterfaceAddress, which differs from field declaration
                // order; only the write order matters, and the constructor follows it.
                dest.writeInt(this.MapType);
                dest.writeString(this.InterfaceAddress);
                dest.writeByte(this.IsSelect ? (byte) 1 : (byte) 0);
                // The body-info list is written last through writeList, which stores each
                // element's class name ahead of its fields.
                dest.writeList(this.MapBodyInfoList);
            }

            /**
             * Reads Id, Name, ImgUrl, SelectImgUrl, MapType, InterfaceAddress, the IsSelect byte,
             * then the list, matching the write order.
             */
            protected EventInfoListBean(Parcel in) {
                this.Id = in.readString();
                this.Name = in.readString();
                this.ImgUrl = in.readString();
                this.SelectImgUrl = in.readString();
                this.MapType = in.readInt();
                this.InterfaceAddress = in.readString();
                this.IsSelect = in.readByte() != 0;
                this.MapBodyInfoList = new ArrayList<MapInfoListBean.MapBodyInfoListBean>();
                // Element classes are resolved with MapBodyInfoListBean's loader; a list written
                // as null comes back as an empty list.
                in.readList(this.MapBodyInfoList, MapInfoListBean.MapBodyInfoListBean.class.getClassLoader());
            }

            public static final Creator<EventInfoListBean> CREATOR = new Creator<EventInfoListBean>() {
                @Override
                public EventInfoListBean createFromParcel(Parcel source) {
                    return new EventInfoListBean(source);
                }

                @Override
                public EventInfoListBean[] newArray(int size) {
                    return new EventInfoListBean[size];
                }
            };

            /**
             * Body-info variant with the same fields as MapInfoListBean.MapBodyInfoListBean minus
             * the three local icon strings. The event list above is declared with the other type,
             * and this type's Parcel layout has three fewer strings, so the two cannot read each
             * other's bytes.
             */
            public static class MapBodyInfoListBeanX implements Parcelable {

                private String Id;
                private String Name;
                private String DataConfig;
                private String BigIcon;
                private String SmallIcon;
                private String SelectIcon;
                private int Proportion;
                private boolean TopTime;
                private boolean MiddleNumber;
                /**
                 * Selection starts true, set both here and in the no-arg constructor.
                 */
                private boolean IsSelect = true;

                public boolean isSelect() {
                    return IsSelect;
                }

                public void setSelect(boolean select) {
                    IsSelect = select;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getDataConfig() {
                    return DataConfig;
                }

                public void setDataConfig(String DataConfig) {
                    this.DataConfig = DataConfig;
                }

                public String getBigIcon() {
                    return BigIcon;
                }

                public void setBigIcon(String BigIcon) {
                    this.BigIcon = BigIcon;
                }

                public String getSmallIcon() {
                    return SmallIcon;
                }

                public void setSmallIcon(String SmallIcon) {
                    this.SmallIcon = SmallIcon;
                }

                public String getSelectIcon() {
                    return SelectIcon;
                }

                public void setSelectIcon(String SelectIcon) {
                    this.SelectIcon = SelectIcon;
                }

                public int getProportion() {
                    return Proportion;
                }

                public void setProportion(int Proportion) {
                    this.Proportion = Proportion;
                }

                public boolean isTopTime() {
                    return TopTime;
                }

                public void setTopTime(boolean TopTime) {
                    this.TopTime = TopTime;
                }

                public boolean isMiddleNumber() {
                    return MiddleNumber;
                }

                public void setMiddleNumber(boolean MiddleNumber) {
                    this.MiddleNumber = MiddleNumber;
                }

                public MapBodyInfoListBeanX() {
                    IsSelect = true;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Write order: six strings (Id, Name, DataConfig, BigIcon, SmallIcon,
                    // SelectIcon), then Proportion as an int, then TopTime, MiddleNumber and
                    // IsSelect as bytes.
                    dest.writeString(this.Id);
                    dest.writeString(this.Name);
                    dest.writeString(this.DataConfig);
                    dest.writeString(this.BigIcon);
                    dest.writeString(this.SmallIcon);
                    dest.writeString(this.SelectIcon);
                    dest.writeInt(this.Proportion);
                    dest.writeByte(this.TopTime ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.MiddleNumber ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.IsSelect ? (byte) 1 : (byte) 0);
                }

                /**
                 * Mirrors the ten writes above; the IsSelect byte read last is the value the
                 * instance keeps, for example 0 gives false.
                 */
                protected MapBodyInfoListBeanX(Parcel in) {
                    this.IsSelect = true;
                    this.Id = in.readString();
                    this.Name = in.readString();
                    this.DataConfig = in.readString();
                    this.BigIcon = in.readString();
                    this.SmallIcon = in.readString();
                    this.SelectIcon = in.readString();
                    this.Proportion = in.readInt();
                    this.TopTime = in.readByte() != 0;
                    this.MiddleNumber = in.readByte() != 0;
                    this.IsSelect = in.readByte() != 0;
                }

                /**
                 * Resolved by reflection when a Parcel names MapBodyInfoListBeanX, so it keeps the
                 * required public static final CREATOR form.
                 */
                public static final Creator<MapBodyInfoListBeanX> CREATOR = new Creator<MapBodyInfoListBeanX>() {
                    @Override
                    public MapBodyInfoListBeanX createFromParcel(Parcel source) {
                        return new MapBodyInfoListBeanX(source);
                    }

                    @Override
                    public MapBodyInfoListBeanX[] newArray(int size) {
                        return new MapBodyInfoListBeanX[size];
                    }
                };
            }
        }
    }
}
