/*
 * A section list entry that is either a header with text or a data item holding t. The item
 * constructor sets isHeader to false and header to null, and the header constructor sets t to
 * null.
 */
package com.org.wohome.video.library.adapter.entity;

import java.io.Serializable;

public abstract class SectionMultiEntity<T> implements Serializable, MultiItemEntity {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionMultiEntity(T t) {
        isHeader = false;
        header = null;
        this.t = t;
    }

}
