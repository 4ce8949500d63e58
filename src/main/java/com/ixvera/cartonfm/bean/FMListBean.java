/*
 * Describes one page of audio or video items, and lets each item cross process or component
 * boundaries as a Parcelable. The Parcel constructor and writeToParcel handle every field in the
 * same fixed order. CREATOR rebuilds items from that stream, so an item written into a Bundle for
 * PlayService comes back with the same values. Setters exist only for fields that client code
 * fills in or overrides, such as comment_id, title, cover images, the media URL and the edit-mode
 * select flag. getVideo_id falls back to id, so a bare item with only an id still resolves to a
 * video.
 */
package com.ixvera.cartonfm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * FM列表: one page of audio/video items.
 */
public class FMListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One item. Parcelable so it can travel in a Bundle to PlayService.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String video_id;
        /**
         * Comment to open on the player (client side).
         */
        private String comment_id;
        private String title;
        private String user_id;
        private String user_nickname;
        private String head_img;
        private String video_time;
        private int click_count;
        /**
         * Listened percent (history list).
         */
        private String schedu;
        private String icon;
        private String img_url;
        private List<String> label;
        private int fabulous;
        private int comment_volume;
        private int forwar_volume;
        /**
         * Media URL.
         */
        private String video;
        /**
         * Chosen in edit mode (client side).
         */
        private boolean select;

        /**
         * Allows an empty instance to be built and then filled through the setters, as with the
         * player's stub item that carries only an id.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel has no field names,
         * so adding, removing or reordering a field on one side only would shift every later read
         * onto the wrong value.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            video_id = in.readString();
            comment_id = in.readString();
            title = in.readString();
            user_id = in.readString();
            user_nickname = in.readString();
            head_img = in.readString();
            video_time = in.readString();
            click_count = in.readInt();
            schedu = in.readString();
            icon = in.readString();
            img_url = in.readString();
            // Pairs with writeStringList at the matching position in writeToParcel, so label comes
            // back as a new list of the same strings.
            label = in.createStringArrayList();
            fabulous = in.readInt();
            comment_volume = in.readInt();
            forwar_volume = in.readInt();
            video = in.readString();
            // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false,
            // and any non-zero byte reads back as true.
            select = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(video_id);
            dest.writeString(comment_id);
            dest.writeString(title);
            dest.writeString(user_id);
            dest.writeString(user_nickname);
            dest.writeString(head_img);
            dest.writeString(video_time);
            dest.writeInt(click_count);
            dest.writeString(schedu);
            dest.writeString(icon);
            dest.writeString(img_url);
            dest.writeStringList(label);
            dest.writeInt(fabulous);
            dest.writeInt(comment_volume);
            dest.writeInt(forwar_volume);
            dest.writeString(video);
            dest.writeByte((byte) (select ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor, which is the only special content
            // this flag reports.
            return 0;
        }

        /**
         * Parcelable requires this public static CREATOR to unparcel items. createFromParcel
         * delegates to the Parcel constructor, and newArray supplies typed arrays of the requested
         * size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Falls back to id, so the player's stub item (only an id) asks for the right video.
         */
        public String getVideo_id() {
            // Returns id when video_id is null or empty, otherwise video_id. For example, an item
            // with id "42" and no video_id gives "42", while video_id "7" gives "7" whatever the
            // id.
            return video_id == null || video_id.isEmpty() ? id : video_id;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getVideo_time() {
            return video_time;
        }

        public int getClick_count() {
            return click_count;
        }

        public String getSchedu() {
            return schedu;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public List<String> getLabel() {
            return label;
        }

        public int getFabulous() {
            return fabulous;
        }

        public int getComment_volume() {
            return comment_volume;
        }

        public int getForwar_volume() {
            return forwar_volume;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
