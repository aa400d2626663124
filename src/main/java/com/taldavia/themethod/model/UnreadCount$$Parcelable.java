/*
 * Carries an UnreadCount through an Android Parcel as an identity key followed by two ints: the
 * message count, then the notification count. write sends only the key for an instance the
 * IdentityCollection already holds. read returns that instance for a known key, and otherwise
 * builds and registers a new one. writeToParcel and CREATOR each start a fresh collection.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UnreadCount$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.UnreadCount>
{

    private com.taldavia.themethod.model.UnreadCount unreadCount$$0;

    public UnreadCount$$Parcelable(com.taldavia.themethod.model.UnreadCount unreadCount$$2) {
        unreadCount$$0 = unreadCount$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(unreadCount$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.taldavia.themethod.model.UnreadCount unread_count$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        int identity$$2 = identity$$1 .getKey(unread_count$$1);
        if (identity$$2 != -1) {
            parcel$$1 .writeInt(identity$$2);
        } else {
            parcel$$1 .writeInt(identity$$1 .put(unread_count$$1));
            // The message count goes first, the reverse of the field declaration order in
            // UnreadCount; what matters is that read takes them in this same order.
            parcel$$1 .writeInt(unread_count$$1 .unreadMessageCount);
            parcel$$1 .writeInt(unread_count$$1 .unreadNotificationCount);
        }
    }

    public com.taldavia.themethod.model.UnreadCount getParcel() {
        return unreadCount$$0;
    }

    public static com.taldavia.themethod.model.UnreadCount read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int int$$0 = parcel$$2 .readInt();
        if (identity$$3 .containsKey(int$$0)) {
            // A still-reserved key signals an instance being read inside its own construction, so
            // read throws rather than return a half-built object.
            if (identity$$3 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.UnreadCount)((com.taldavia.themethod.model.UnreadCount) identity$$3 .get(int$$0)));
        } else {
            int int$$1 = identity$$3 .reserve();
            // Registered before its counts are read and stored under the writer's key afterward,
            // so later references to that key return this object.
            com.taldavia.themethod.model.UnreadCount unread_count$$0 = new com.taldavia.themethod.model.UnreadCount();
            identity$$3 .put(int$$1, unread_count$$0);
            unread_count$$0 .unreadMessageCount = parcel$$2 .readInt();
            unread_count$$0 .unreadNotificationCount = parcel$$2 .readInt();
            identity$$3 .put(int$$0, unread_count$$0);
            return unread_count$$0;
        }
    }

    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<UnreadCount$$Parcelable> CREATOR = new Parcelable.Creator<UnreadCount$$Parcelable>() {


        public UnreadCount$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new UnreadCount$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public UnreadCount$$Parcelable[] newArray(int size) {
            return new UnreadCount$$Parcelable[size] ;
        }

    }
    ;

}
