/*
 * The fields are plain public values that Gson fills from JSON through the no-argument
 * constructor. The same server passes between screens as a Parcelable. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them, because a Parcel holds no field
 * names. Adding a field means adding it at the same position in both methods.
 */
package com.free.vpn.common.regions.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A server as a row shows it and as the VPN core connects to it.
 */
public class ShowServer implements Parcelable {
    public String id;
    public String name;
    public String host;
    public int port;
    public int ping;
    public boolean isVip;
    public boolean highlighted;

    public ShowServer() {
    }

    protected ShowServer(Parcel in) {
        id = in.readString();
        name = in.readString();
        host = in.readString();
        port = in.readInt();
        ping = in.readInt();
        // Booleans travel as ints, 1 for true and 0 for false, so any other value reads back as
        // false.
        isVip = in.readInt() == 1;
        highlighted = in.readInt() == 1;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeInt(ping);
        dest.writeInt(isVip ? 1 : 0);
        dest.writeInt(highlighted ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the object and to size arrays.
     */
    public static final Creator<ShowServer> CREATOR = new Creator<ShowServer>() {
        @Override
        public ShowServer createFromParcel(Parcel in) {
            return new ShowServer(in);
        }

        @Override
        public ShowServer[] newArray(int size) {
            return new ShowServer[size];
        }
    };
}
