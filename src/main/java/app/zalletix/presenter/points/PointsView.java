/*
 * Single callback per loaded page; no failure method is declared.
 */
package app.zalletix.presenter.points;

import app.zalletix.entity.resulte.PointsResult;

/**
 * View of a page of the points detail.
 */
public interface PointsView {
    void getPointsList(PointsResult result);
}
