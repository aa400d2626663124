/*
 * Coach profile text and image references. @Parcel lets Parceler wrap it in Coach$$Parcelable,
 * which sets these package-private fields directly and relies on the implicit no-argument
 * constructor.
 */
package com.taldavia.themethod.model;

import org.parceler.Parcel;

@Parcel
public class Coach {
    String first_name;
    String last_name;
    String img;
    String welcome_para;
    String welcome_img;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getImg() {
        return img;
    }

    public String getWelcome_para() {
        return welcome_para;
    }

    public String getWelcome_img() {
        return welcome_img;
    }
}
