package util.source;

/**
 * Where a ranked item comes from (the contact or record behind it).
 */
public interface Source {
}
