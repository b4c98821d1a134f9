package yx.glo.pala.thirds.nim.impl.customization;

import yx.glo.pala.thirds.nim.api.model.session.SessionCustomization;

/**
 * A one-to-one chat as the kit makes it when the app asks for nothing else: no extra actions or
 * toolbar buttons, the layout's own background, no stickers.
 */
public class DefaultP2PSessionCustomization extends SessionCustomization {
}
