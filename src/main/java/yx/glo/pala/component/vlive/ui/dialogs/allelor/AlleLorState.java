package yx.glo.pala.component.vlive.ui.dialogs.allelor;

/**
 * Where a request to join the host on the mic stands: asked for, waiting, accepted or refused.
 */
public enum AlleLorState {
    Apply,
    Wait,
    Accept,
    Refuse
}
