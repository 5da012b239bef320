/*
 * A callback that takes the index of the item that was clicked.
 */
package com.mivorio.dev678369.app787377;

public interface OnPhotoClickListener {
    void onItemClick(int index);
}
