package yx.glo.pala.data.bean;

/**
 * One side (red or blue) of a PK event, as EventExtend carries it.
 */
public class EventPkTeam {
}
