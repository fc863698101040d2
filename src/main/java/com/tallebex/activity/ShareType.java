package com.tallebex.activity;

/**
 * The Facebook share action that is waiting to be performed.
 */
enum ShareType {
    /**
     * Nothing is waiting. Login callbacks reset to this after a denial.
     */
    NONE,
    POST_PHOTO,
    POST_STATUS_UPDATE
}
