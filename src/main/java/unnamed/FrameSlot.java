/*
 * Holds a geometry, a newly created frame, and a column and row that both start at -1; setFrame
 * passes an index on to the frame.
 */
package unnamed;

final class FrameSlot implements Updatable {

   Geometry geometry;
   Frame frame;
   int column;
   int row;

   FrameSlot(Geometry geometry) {
      this.geometry = geometry;
      this.frame = Frame.create();
      this.column = this.row = -1;
   }

   final void setFrame(int index) {
      this.frame.set(index);
   }

}
