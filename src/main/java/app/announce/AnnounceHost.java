package app.announce;

/**
 * Marks an activity that hosts the announcement editor's fragments.
 */
public interface AnnounceHost {
}
