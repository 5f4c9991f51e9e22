/*
 * Leaf collage element that is only a rectangle. Its location can be copied in and out, and each
 * adjust method moves one edge by a delta.
 */
package star.collagemaker.lib.collage;

import android.graphics.RectF;

import star.collagemaker.lib.collage.layout.CollageElement;

public class RectItem implements CollageElement {
        /**
         * Owned copy; both the getter and the setter copy values, so callers never share this
         * instance.
         */
        private RectF rect = new RectF();
        @Override
        public void getLocationRect(RectF r) {
            r.set(this.rect);
        }

        @Override
        public void setLocationRect(RectF rect) {
            this.rect.set( rect );
        }

        public float getHeight() {
            return this.rect.height();
        }

        public float getWidth() {
            return this.rect.width();
        }

        @Override
        public void adjustTop(float f) {
            // Moves a single edge, so height changes: adjustTop(10) on (0,0,100,100) leaves top 10
            // and height 90.
            this.rect.top += f;
        }

        @Override
        public void adjustLeft(float f) {
            this.rect.left += f;
        }

        @Override
        public void adjustBottom(float f) {
            this.rect.bottom += f;
        }

        @Override
        public void adjustRight(float f) {
            this.rect.right += f;
        }

        @Override
        public void addChild(CollageElement e) {

        }

        @Override
        public void removeChild(CollageElement e) {

        }

        @Override
        public void addOverlay(CollageElement e) {

        }

        @Override
        public void removeOverlay(CollageElement e) {

        }

        @Override
        public String getName() {
            // Has no name.
            return null;
        }

    }
