/*
 * Declares an empty interface, passed optionally to AnnouncementPopup's constructor.
 */
package yx.glo.pala.component.vlive.room.view

interface PopupActionListener
