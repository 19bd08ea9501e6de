/*
 * A single static test on Aria entities: null and an id of -1 both count as invalid, anything else
 * as valid.
 */
package com.app.xx1rjk33.utils;

import com.arialyy.aria.core.common.AbsEntity;

/** Checks on Aria download entities. */
public class AppUtil {

    /** True when the entity is a task Aria has stored (it has a record id). */
    public static boolean chekEntityValid(AbsEntity entity) {
        return entity != null && entity.getId() != -1;
    }
}
