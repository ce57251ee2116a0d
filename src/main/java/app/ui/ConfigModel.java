/*
 * Parcelable set of fragment options: a tag or container id, titles, a type, paging numbers and
 * several boolean flags. Instances come from a Builder, which is often started through one of the
 * BuilderPresets, or from a Parcel through CREATOR. BaseBindingFragment saves one under its
 * saved-state key and reads back the tag, container id, titles and tab flag. writeToParcel and the
 * Parcel constructor must write and read the fields in the same order.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigModel implements Parcelable {
    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator(null);
    public boolean alwaysUpdate;
    public boolean allowLoadMore;
    public boolean allowReadCache;
    public boolean allowRefresh;
    /**
     * A positive value makes BaseBindingFragment.findFragmentByConfig look the fragment up by id
     * instead of by tag.
     */
    public int containerId;
    /**
     * The only field that defaults to true. Neither the Parcel nor the Builder sets it, so a
     * restored or built model always starts enabled.
     */
    public boolean enabled = true;
    public boolean fromCacheWhenNoData;
    public boolean isTab;
    public int maxPage;
    public boolean offlineData;
    public int numberPerPage;
    public String subtitle;
    public String tag;
    public String title;
    /**
     * Stays 0 on a model made with the no-argument constructor. A built model gets the Builder's
     * value, which starts at -1.
     */
    public int type;
    public boolean showWhenNoData;

    public ConfigModel() {
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getTag() {
        return this.tag;
    }

    public final int getContainerId() {
        return this.containerId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isAllowLoadMore() {
        return this.allowLoadMore;
    }

    public final boolean isShowWhenNoData() {
        return this.showWhenNoData;
    }

    public final boolean isAllowRefresh() {
        return this.allowRefresh;
    }

    public final boolean isTab() {
        return this.isTab;
    }

    public final int getNumberPerPage() {
        return this.numberPerPage;
    }

    public final int getMaxPage() {
        return this.maxPage;
    }

    public final boolean isAllowReadCache() {
        return this.allowReadCache;
    }

    public final boolean isOfflineData() {
        return this.offlineData;
    }

    public final boolean isFromCacheWhenNoData() {
        return this.fromCacheWhenNoData;
    }

    public final boolean isAlwaysUpdate() {
        return this.alwaysUpdate;
    }

    /**
     * Leaves out the tag, container id, titles and enabled.
     */
    @Override
    public String toString() {
        return "YPYFragmentConfigModel{type=" + this.type +
                ", isAllowLoadMore=" + this.allowLoadMore +
                ", isShowWhenNoData=" + this.showWhenNoData +
                ", isAllowRefresh=" + this.allowRefresh +
                ", isTab=" + this.isTab +
                ", numberItemPerPage=" + this.numberPerPage +
                ", maxPage=" + this.maxPage +
                ", isAllowReadCache=" + this.allowReadCache +
                ", isOfflineData=" + this.offlineData +
                ", isGetFromCacheWhenNoData=" + this.fromCacheWhenNoData +
                ", isAlwaysUpdateWhenOnline=" + this.alwaysUpdate +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.tag);
        dest.writeInt(this.containerId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeInt(this.type);
        dest.writeByte(this.allowLoadMore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWhenNoData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTab ? (byte) 1 : (byte) 0);
        dest.writeInt(this.numberPerPage);
        dest.writeInt(this.maxPage);
        dest.writeByte(this.allowReadCache ? (byte) 1 : (byte) 0);
        dest.writeByte(this.offlineData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromCacheWhenNoData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alwaysUpdate ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any nonzero byte counts as
     * true.
     */
    public ConfigModel(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.tag = parcel.readString();
        this.containerId = parcel.readInt();
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.type = parcel.readInt();
        this.allowLoadMore = parcel.readByte() != 0;
        this.showWhenNoData = parcel.readByte() != 0;
        this.allowRefresh = parcel.readByte() != 0;
        this.isTab = parcel.readByte() != 0;
        this.numberPerPage = parcel.readInt();
        this.maxPage = parcel.readInt();
        this.allowReadCache = parcel.readByte() != 0;
        this.offlineData = parcel.readByte() != 0;
        this.fromCacheWhenNoData = parcel.readByte() != 0;
        this.alwaysUpdate = parcel.readByte() != 0;
    }

    /**
     * Copies every Builder value. enabled keeps its default of true because the Builder has no
     * such field.
     */
    public ConfigModel(Builder builder) {
        this();
        this.tag = builder.getTag();
        this.containerId = builder.getContainerId();
        this.title = builder.getTitle();
        this.subtitle = builder.getSubtitle();
        this.type = builder.getType();
        this.allowLoadMore = builder.isAllowLoadMore();
        this.showWhenNoData = builder.isShowWhenNoData();
        this.allowRefresh = builder.isAllowRefresh();
        this.isTab = builder.isTab();
        this.numberPerPage = builder.getNumberPerPage();
        this.maxPage = builder.getMaxPage();
        this.allowReadCache = builder.isAllowReadCache();
        this.offlineData = builder.isOfflineData();
        this.fromCacheWhenNoData = builder.isFromCacheWhenNoData();
        this.alwaysUpdate = builder.isAlwaysUpdate();
    }

    /**
     * Overload that ignores the marker and delegates to ConfigModel(Builder).
     */
    public ConfigModel(Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
        this(builder);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override
        public ConfigModel createFromParcel(Parcel parcelIn) {
            Intrinsics.checkNotNullParameter(parcelIn, "parcel");
            return new ConfigModel(parcelIn);
        }

        @Override
        public ConfigModel[] newArray(int size) {
            return new ConfigModel[size];
        }

        /**
         * Overload that ignores the marker; CREATOR is built through it.
         */
        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Mutable builder whose fields build() copies into a new ConfigModel. Setters return the same
     * builder so calls can be chained.
     */
    public static final class Builder {
        public static final BuilderPresets presets = new BuilderPresets(null);
        /**
         * Stays -1 until setType is called.
         */
        public int type = -1;
        public boolean isTab;
        public String tag;
        public int containerId;
        public String title;
        public String subtitle;
        public boolean allowLoadMore;
        public boolean showWhenNoData;
        public boolean allowRefresh;
        public int numberPerPage;
        public int maxPage;
        public boolean allowReadCache;
        public boolean offlineData;
        public boolean fromCacheWhenNoData;
        public boolean alwaysUpdate;

        /**
         * Starts from refresh on with cache, load more and tab off, then applies the two
         * arguments. Example: Builder(true, false) gives offlineData true, allowRefresh true,
         * isTab false, and maxPage and numberPerPage 0.
         */
        public Builder(boolean offlineData, boolean isTab) {
            this(false, false, true, false, false);
            this.offlineData = offlineData;
            this.isTab = isTab;
        }

        public Builder(boolean offlineData, boolean isTab, DefaultConstructorMarker defaultConstructorMarker) {
            this(offlineData, isTab);
        }

        /**
         * Turning allowLoadMore on also sets paging defaults of 10 pages and 21 items per page.
         * With it off, both stay 0.
         */
        public Builder(
                boolean allowReadCache,
                boolean fromCacheWhenNoData,
                boolean allowRefresh,
                boolean allowLoadMore,
                boolean isTab
        ) {
            this.allowReadCache = allowReadCache;
            this.fromCacheWhenNoData = fromCacheWhenNoData;
            this.allowRefresh = allowRefresh;
            this.isTab = isTab;
            this.allowLoadMore = allowLoadMore;
            if (allowLoadMore) {
                this.maxPage = 10;
                this.numberPerPage = 21;
            }
        }

        public Builder(
                boolean allowReadCache,
                boolean fromCacheWhenNoData,
                boolean allowRefresh,
                boolean allowLoadMore,
                boolean isTab,
                DefaultConstructorMarker defaultConstructorMarker
        ) {
            this(allowReadCache, fromCacheWhenNoData, allowRefresh, allowLoadMore, isTab);
        }

        public final String getTag() {
            return this.tag;
        }

        public final int getContainerId() {
            return this.containerId;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final int getType() {
            return this.type;
        }

        public final boolean isAllowLoadMore() {
            return this.allowLoadMore;
        }

        public final boolean isShowWhenNoData() {
            return this.showWhenNoData;
        }

        public final boolean isAllowRefresh() {
            return this.allowRefresh;
        }

        public final boolean isTab() {
            return this.isTab;
        }

        public final int getNumberPerPage() {
            return this.numberPerPage;
        }

        public final int getMaxPage() {
            return this.maxPage;
        }

        public final boolean isAllowReadCache() {
            return this.allowReadCache;
        }

        public final boolean isOfflineData() {
            return this.offlineData;
        }

        public final boolean isFromCacheWhenNoData() {
            return this.fromCacheWhenNoData;
        }

        public final boolean isAlwaysUpdate() {
            return this.alwaysUpdate;
        }

        public final Builder setTitle(String title) {
            // title must be non-null, unlike subtitle and tag, which accept null.
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            return this;
        }

        public final Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public final Builder setType(int type) {
            this.type = type;
            return this;
        }

        public final Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Unlike the constructor, this does not change maxPage or numberPerPage; they keep their
         * current values.
         */
        public final Builder setAllowLoadMore(boolean enabled) {
            this.allowLoadMore = enabled;
            return this;
        }

        public final Builder setAllowRefresh(boolean enabled) {
            this.allowRefresh = enabled;
            return this;
        }

        public final Builder setFromCacheWhenNoData(boolean enabled) {
            this.fromCacheWhenNoData = enabled;
            return this;
        }

        public final Builder setMaxPage(int value) {
            this.maxPage = value;
            return this;
        }

        public final Builder setAlwaysUpdate(boolean enabled) {
            this.alwaysUpdate = enabled;
            return this;
        }

        public final ConfigModel build() {
            return new ConfigModel(this, null);
        }

        /**
         * Ready-made builders keyed by type. Each returned builder still accepts setter calls
         * before build().
         */
        public static final class BuilderPresets {
            public BuilderPresets() {
            }

            /**
             * Example result: offlineData, isTab and allowRefresh on; cache and load more off.
             */
            public final Builder createBasic(int type) {
                return new Builder(true, true).setType(type);
            }

            /**
             * Same as createBasic except that isTab is false.
             */
            public final Builder createSimpleList(int type) {
                return new Builder(true, false).setType(type);
            }

            /**
             * Cache, cache when empty, refresh and load more are on, with paging of 10 by 21;
             * isTab is false.
             */
            public final Builder createRefreshList(int type) {
                return new Builder(true, true, true, true, false).setType(type);
            }

            /**
             * Same as createRefreshList but with isTab true.
             */
            public final Builder createFullFeatured(int type) {
                return new Builder(true, true, true, true, true).setType(type);
            }

            /**
             * Cache, cache when empty and refresh are on, load more is off, and isTab is true.
             */
            public final Builder createTabList(int type) {
                return new Builder(true, true, true, false, true).setType(type);
            }

            /**
             * Cache, cache when empty and refresh are on; load more and isTab are off.
             */
            public final Builder createNoRefresh(int type) {
                return new Builder(true, true, true, false, false).setType(type);
            }

            public BuilderPresets(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }
}
