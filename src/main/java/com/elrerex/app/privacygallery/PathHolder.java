/*
 * Holds a file path and derives its parent directory through File, returning null when the path
 * has no parent or any exception is thrown, e.g. /a/b.jpg gives /a.
 */
package com.elrerex.app.privacygallery;

import java.io.File;

public class PathHolder {

  public String filePath;

  public PathHolder( String path ) {
    filePath = path;
  }

  public String getParentPath() {
    String parentPath = null;
    try {
      parentPath = new File( filePath ).getParent();
    } catch ( Throwable e ) {
    }
    return parentPath;
  }
}
