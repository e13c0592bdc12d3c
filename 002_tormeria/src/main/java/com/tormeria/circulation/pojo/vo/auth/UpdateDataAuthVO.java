/*
 * Declares a class with no fields and no methods of its own.
 */
package com.tormeria.circulation.pojo.vo.auth;

public class UpdateDataAuthVO {
}
