package com.ixvera.base.utils;

/**
 * Base of the app's account store (AccountManger).
 */
public class UserDataUtils {
}
