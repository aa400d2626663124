/*
 * Writes a Message into an Android Parcel and reads it back, writing each object's fields once per
 * pass and only its key after that. writeToParcel and the CREATOR each open a fresh
 * IdentityCollection for the static write or read. write and read must handle the five fields in
 * the same order and types, an int then four strings, or every later value is misread.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Message, in the form Parceler generates: an identity key, then the fields
 * in declaration order only when the instance is new.
 */
public class Message$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.Message>
{

    /**
     * The Message this Parcelable carries; getParcel hands it back after createFromParcel.
     */
    private com.taldavia.themethod.model.Message message$$0;

    public Message$$Parcelable(com.taldavia.themethod.model.Message message$$2) {
        message$$0 = message$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(message$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.taldavia.themethod.model.Message message$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        // getKey gives -1 for an object not yet written in this pass. Example: one Message written
        // twice takes a key, its int id and four strings the first time, then just the key.
        int identity$$2 = identity$$1 .getKey(message$$1);
        if (identity$$2 != -1) {
            parcel$$1 .writeInt(identity$$2);
        } else {
            parcel$$1 .writeInt(identity$$1 .put(message$$1));
            parcel$$1 .writeInt(message$$1 .id);
            parcel$$1 .writeString(message$$1 .created);
            parcel$$1 .writeString(message$$1 .type);
            parcel$$1 .writeString(message$$1 .content);
            parcel$$1 .writeString(message$$1 .image);
        }
    }

    public com.taldavia.themethod.model.Message getParcel() {
        return message$$0;
    }

    public static com.taldavia.themethod.model.Message read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int int$$0 = parcel$$2 .readInt();
        // A known key is a Message already read in this pass; if its slot is still reserved, that
        // Message is unfinished and reading stops.
        if (identity$$3 .containsKey(int$$0)) {
            if (identity$$3 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.Message)((com.taldavia.themethod.model.Message) identity$$3 .get(int$$0)));
        } else {
            // The new Message is registered under a reserved slot before its fields are read, then
            // under the key from the parcel once it is filled.
            int int$$1 = identity$$3 .reserve();
            com.taldavia.themethod.model.Message message$$0 = new com.taldavia.themethod.model.Message();
            identity$$3 .put(int$$1, message$$0);
            message$$0 .id = parcel$$2 .readInt();
            message$$0 .created = parcel$$2 .readString();
            message$$0 .type = parcel$$2 .readString();
            message$$0 .content = parcel$$2 .readString();
            message$$0 .image = parcel$$2 .readString();
            identity$$3 .put(int$$0, message$$0);
            return message$$0;
        }
    }

    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Message$$Parcelable> CREATOR = new Parcelable.Creator<Message$$Parcelable>() {


        public Message$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Message$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Message$$Parcelable[] newArray(int size) {
            return new Message$$Parcelable[size] ;
        }

    }
    ;

}
