/*
 * Carries a Messages object through an Android Parcel, using Parceler's IdentityCollection so an
 * instance met twice is written once and read back as the same object. write and read must agree
 * on one order: identity key, pageCount, message count (or -1 for null) followed by each Message,
 * then the coach through Coach$$Parcelable. writeToParcel and CREATOR each begin with a fresh
 * collection, and the nested messages and the coach share the caller's collection.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Messages$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.Messages>
{

    private com.taldavia.themethod.model.Messages messages$$0;

    public Messages$$Parcelable(com.taldavia.themethod.model.Messages messages$$2) {
        messages$$0 = messages$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(messages$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.taldavia.themethod.model.Messages messages$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        // An existing key means the instance is already in this parcel, so only the key goes out.
        int identity$$2 = identity$$1 .getKey(messages$$1);
        if (identity$$2 != -1) {
            parcel$$1 .writeInt(identity$$2);
        } else {
            parcel$$1 .writeInt(identity$$1 .put(messages$$1));
            // pageCount comes right after the key, and read takes it in the same position, so
            // moving either line shifts every later field.
            parcel$$1 .writeInt(messages$$1 .pageCount);
            // -1 encodes a null list, kept apart from 0 for an empty one.
            if (messages$$1 .messages == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(messages$$1 .messages.size());
                Iterator iterator$$0 = messages$$1 .messages.iterator();
                while (iterator$$0 .hasNext()) {
                    Message$$Parcelable.write(((Message)((Message) iterator$$0 .next())), parcel$$1 , flags$$0, identity$$1);
                }
            }
            // The coach is written last and passed as is, null or not, to Coach$$Parcelable.
            Coach$$Parcelable.write(messages$$1 .coach, parcel$$1 , flags$$0, identity$$1);
        }
    }

    public com.taldavia.themethod.model.Messages getParcel() {
        return messages$$0;
    }

    public static com.taldavia.themethod.model.Messages read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int int$$0 = parcel$$2 .readInt();
        if (identity$$3 .containsKey(int$$0)) {
            // A key that is still reserved means an instance is being read inside its own
            // construction, which read rejects with an exception.
            if (identity$$3 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.Messages)((com.taldavia.themethod.model.Messages) identity$$3 .get(int$$0)));
        } else {
            int int$$1 = identity$$3 .reserve();
            com.taldavia.themethod.model.Messages messages$$0 = new com.taldavia.themethod.model.Messages();
            // Registered before its fields are read; the final put stores it under the writer's
            // key so later references return this object.
            identity$$3 .put(int$$1, messages$$0);
            messages$$0 .pageCount = parcel$$2 .readInt();
            int int$$2 = parcel$$2 .readInt();
            ArrayList arrayList$$0 = null;
            // For a count of 3 the loop reads three Message records; -1 leaves messages null.
            if (int$$2 >= 0) {
                arrayList$$0 = new ArrayList(int$$2);
                int int$$3 = 0;
                while (int$$3 < int$$2) {
                    arrayList$$0 .add(Message$$Parcelable.read(parcel$$2 , identity$$3));
                    int$$3++;
                }
            }
            messages$$0 .messages = arrayList$$0;
            messages$$0 .coach = Coach$$Parcelable.read(parcel$$2 , identity$$3);
            identity$$3 .put(int$$0, messages$$0);
            return messages$$0;
        }
    }

    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Messages$$Parcelable> CREATOR = new Parcelable.Creator<Messages$$Parcelable>() {


        public Messages$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Messages$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Messages$$Parcelable[] newArray(int size) {
            return new Messages$$Parcelable[size] ;
        }

    }
    ;

}
