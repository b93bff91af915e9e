/*
 * Empty marker type that every contract's Model interface in these files extends.
 */
package com.midano.qmwallet.mvp.base;

public interface BaseModel {
}
