/*
 * Expression that labels a number by range. It evaluates its source as a number and looks it up in
 * a list of ranges. Variable and reference collection pass straight to the source, so the labels
 * add nothing to either set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class RangeLookupNode extends Expression {
   public final Expression source;
   /**
    * Each element is a Triple of lower bound, upper bound and label, and both bounds are
    * inclusive.
    */
   public final ArrayList ranges;

   public RangeLookupNode(Expression source, ArrayList ranges) {
      super();
      AppHelper.checkNotNullParameter(source, "");
      this.source = source;
      this.ranges = ranges;
   }

   @Override
   public void collectReferences(LinkedHashSet set) {
      this.source.collectReferences(set);
   }

   @Override
   public void collectVariables(LinkedHashSet set) {
      this.source.collectVariables(set);
   }

   // Returns the label of the first range containing the number, else the number itself.
   @Override
   public Value evaluate(Decoder2 context) throws DecodeException, AppException, ValueException {
      double number = this.source.evaluateNumber(context);
      ArrayList ranges = this.ranges;
      int size = ranges.size();
      int index = 0;
      Object match;
      Triple range;
      // Ranges are checked in list order, so with (0, 10, "low") and (10, 20, "mid") the value 10
      // gets "low". NaN fails every comparison and falls through to the plain number.
      do {
         if(index >= size) {
            match = null;
            break;
         }

         match = ranges.get(index);
         index++;
         range = (Triple)match;
      } while(!(number >= ((Number)range.first).doubleValue()) || !(number <= ((Number)range.second).doubleValue()));

      Triple found = (Triple)match;
      return found != null?new TextElement((String)found.third):new NumberValue(number);
   }
}
