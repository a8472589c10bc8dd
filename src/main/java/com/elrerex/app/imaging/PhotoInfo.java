/*
 * Immutable three-field holder built only through the static of factory; its fields are final, but
 * the objects they reference may still change.
 */
package com.elrerex.app.imaging;

/**
 * An image's MediaStore id, path and size, as one value.
 */
public class PhotoInfo<A, B, C> {
    public final A id;
    public final B path;
    public final C size;

    private PhotoInfo(A id, B path, C size) {
        this.id = id;
        this.path = path;
        this.size = size;
    }

    public static <A, B, C> PhotoInfo<A, B, C> of(A id, B path, C size) {
        return new PhotoInfo<>(id, path, size);
    }
}
