/*
 * Read-only blog entry whose fields are set only from outside, by package access or reflection.
 * The getters return the stored references, so the caller shares the categories list, and every
 * field is null if never set.
 */
package com.taldavia.themethod.model;

import java.util.List;

public class Blog {
    String id;
    String url;
    String image;
    String name;
    String created;
    String text_body;
    List<String> categories;
    boolean marked;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getCreated() {
        return created;
    }

    public String getText_body() {
        return text_body;
    }

    public List<String> getCategories() {
        return categories;
    }

    public boolean isMarked() {
        return marked;
    }
}
