/*
 * Declares a class with no properties, methods or declared supertype.
 */
package yx.glo.pala.data.bean.http

class MeetResponse
