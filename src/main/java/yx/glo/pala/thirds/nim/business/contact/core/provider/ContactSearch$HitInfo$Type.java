/*
 * Declares two hit kinds, Account and Name, with no other fields or behavior.
 */
package yx.glo.pala.thirds.nim.business.contact.core.provider;

public enum ContactSearch$HitInfo$Type {

                Account,

                Name,
            }
