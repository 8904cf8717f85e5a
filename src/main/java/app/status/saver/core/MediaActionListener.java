/*
 * Two callbacks, each given a path, title and list position.
 */
package app.status.saver.core;

public interface MediaActionListener {

    void openMedia(String path, String title, int pos);
    void confirmDelete(String path, String title, int pos);
}
