/*
 * Interface that adds no members to ScrollbarAdapter; LazyListScrollController implements it.
 */
package ui.lazy.scroll;

public interface ScrollTarget extends ScrollbarAdapter {
}
