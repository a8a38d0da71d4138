/*
 * Parses SVG path data into an android.graphics.Path using a single-use cursor object. parse walks
 * the command letters, and apply reads each command's numbers through number and flag and draws
 * into the Path. Fields keep the current point, the subpath start and the last control point
 * across commands. Relative commands add the current point to each coordinate, and repeated
 * argument groups reuse the last letter. Arcs are drawn as cubic Bézier segments.
 */
package unnamed;

import android.graphics.Path;

/**
 * Builds a Path from SVG / VectorDrawable path data ("M10,10 l5-5 a4,4 0 0 1 8,0 z"), the job
 * androidx's PathParser does; that library is not available here. Malformed data throws
 * IllegalArgumentException, which callers catch per path.
 */
public final class PathParser {
    /**
     * No instances; parsePath is the only entry.
     */
    private PathParser() {
    }

    public static Path parsePath(String data) {
        AppHelper.checkNotNullParameter(data, "pathData");
        // A fresh Parser per call, since its cursor and point state belong to one string.
        return new Parser(data).parse();
    }

    private static final class Parser {
        private final String data;
        private final Path path = new Path();
        /**
         * Index of the next unread character; number, flag and skipSeparators all advance it.
         */
        private int pos;
        // Current point, start of the current subpath and the last control point, which S and T
        // reflect.
        private float x;
        private float y;
        private float startX;
        private float startY;
        private float controlX;
        private float controlY;

        Parser(String data) {
            this.data = data;
        }

        Path parse() {
            // Starts as a space, so a leading S or T finds no earlier curve and uses the current
            // point as its first control.
            char previous = ' ';
            skipSeparators();
            while (pos < data.length()) {
                char command = data.charAt(pos);
                // Reached when a number or any other character stands where a letter is expected,
                // e.g. "M1 2 x" fails at x.
                if (!isCommand(command)) {
                    throw new IllegalArgumentException("error in parsing \"" + data + "\" at " + pos);
                }
                pos++;
                boolean first = true;
                // A command letter may be followed by several argument groups; after the first
                // group a moveto continues as a lineto of the same case.
                do {
                    char effective = command;
                    // E.g. "M10 10 20 20" moves to 10,10 and then draws a line to 20,20; "m" gives
                    // relative lines.
                    if (!first && (command == 'M' || command == 'm')) {
                        effective = command == 'M' ? 'L' : 'l';
                    }
                    apply(effective, previous);
                    // The effective letter is stored, so after "M1 1 2 2" the previous command is
                    // L, not M.
                    previous = effective;
                    first = false;
                    // Z reads no arguments, so the loop condition stops after it; any number that
                    // follows then fails at the top of parse.
                    skipSeparators();
                } while (command != 'Z' && command != 'z' && pos < data.length() && !isCommand(data.charAt(pos)));
            }
            return path;
        }

        private void apply(char command, char previous) {
            // For lowercase letters the offsets are the current point, for uppercase they are
            // zero. For example, at 10,10 "l5-5" draws to 15,5.
            boolean relative = Character.isLowerCase(command);
            float ox = relative ? x : 0f;
            float oy = relative ? y : 0f;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    // Besides moving, M sets the subpath start that Z returns to and resets the
                    // control point.
                    x = ox + number();
                    y = oy + number();
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    controlX = x;
                    controlY = y;
                    return;
                case 'L':
                    x = ox + number();
                    y = oy + number();
                    lineTo();
                    return;
                case 'H':
                    // H changes x only; y stays as it was.
                    x = ox + number();
                    lineTo();
                    return;
                case 'V':
                    y = oy + number();
                    lineTo();
                    return;
                case 'C': {
                    float x1 = ox + number();
                    float y1 = oy + number();
                    float x2 = ox + number();
                    float y2 = oy + number();
                    // Java evaluates arguments left to right, so the last two number calls read
                    // the end x and then the end y.
                    cubicTo(x1, y1, x2, y2, ox + number(), oy + number());
                    return;
                }
                case 'S': {
                    // The first control point mirrors the previous curve's second one, or is the
                    // current point when the previous command was not a cubic.
                    boolean afterCubic = "CcSs".indexOf(previous) >= 0;
                    // For example, a previous cubic ending at 10,10 with second control 8,6 gives
                    // a first control of 12,14.
                    float x1 = afterCubic ? 2 * x - controlX : x;
                    float y1 = afterCubic ? 2 * y - controlY : y;
                    float x2 = ox + number();
                    float y2 = oy + number();
                    cubicTo(x1, y1, x2, y2, ox + number(), oy + number());
                    return;
                }
                case 'Q': {
                    float x1 = ox + number();
                    float y1 = oy + number();
                    quadTo(x1, y1, ox + number(), oy + number());
                    return;
                }
                case 'T': {
                    // quadTo stores each control point, including one computed here, so a chain of
                    // T commands keeps reflecting.
                    boolean afterQuad = "QqTt".indexOf(previous) >= 0;
                    float x1 = afterQuad ? 2 * x - controlX : x;
                    float y1 = afterQuad ? 2 * y - controlY : y;
                    quadTo(x1, y1, ox + number(), oy + number());
                    return;
                }
                case 'A': {
                    // Radii and rotation are never offset, even for "a"; only the end point is
                    // relative.
                    float rx = number();
                    float ry = number();
                    float rotation = number();
                    boolean largeArc = flag();
                    boolean sweep = flag();
                    float endX = ox + number();
                    float endY = oy + number();
                    arcTo(rx, ry, rotation, largeArc, sweep, endX, endY);
                    return;
                }
                default:
                    // Z: back to the subpath start, which is also where a following command
                    // continues from (Path starts the next contour there by itself).
                    path.close();
                    // The current point returns to the subpath start, so "z l5 0" draws from
                    // there.
                    x = startX;
                    y = startY;
                    controlX = x;
                    controlY = y;
            }
        }

        private void lineTo() {
            path.lineTo(x, y);
            controlX = x;
            controlY = y;
        }

        private void cubicTo(float x1, float y1, float x2, float y2, float endX, float endY) {
            path.cubicTo(x1, y1, x2, y2, endX, endY);
            // The second control point is kept for a following S to mirror.
            controlX = x2;
            controlY = y2;
            x = endX;
            y = endY;
        }

        private void quadTo(float x1, float y1, float endX, float endY) {
            path.quadTo(x1, y1, endX, endY);
            // The single control point is kept for a following T to mirror.
            controlX = x1;
            controlY = y1;
            x = endX;
            y = endY;
        }

        /**
         * Endpoint arc as in the SVG spec (appendix F.6): find the ellipse centre and angles, then
         * draw it as cubic segments of at most 90 degrees each.
         */
        private void arcTo(float rxIn, float ryIn, float rotationDeg, boolean largeArc, boolean sweep, float endX, float endY) {
            double x1 = x;
            double y1 = y;
            double rx = Math.abs(rxIn);
            double ry = Math.abs(ryIn);
            // An arc whose end equals its start draws nothing.
            if (x1 == endX && y1 == endY) {
                return;
            }
            // A zero radius degenerates to a straight line to the end point.
            if (rx == 0 || ry == 0) {
                x = endX;
                y = endY;
                lineTo();
                return;
            }
            double phi = Math.toRadians(rotationDeg % 360.0);
            double cos = Math.cos(phi);
            double sin = Math.sin(phi);
            double dx = (x1 - endX) / 2.0;
            double dy = (y1 - endY) / 2.0;
            // Half the chord between start and end, rotated by -phi into the ellipse's own axes.
            double x1p = cos * dx + sin * dy;
            double y1p = -sin * dx + cos * dy;
            // Radii too small to reach the end point are scaled up just enough.
            double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
            if (lambda > 1) {
                double scale = Math.sqrt(lambda);
                // For example, radii 1,1 from 0,0 to 4,0 give x1p = -2, y1p = 0 and lambda = 4.
                // They scale by 2 to radii 2,2, which draws a half circle.
                rx *= scale;
                ry *= scale;
            }
            double numerator = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
            double denominator = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
            // Clamped at zero because after scaling the ratio can come out slightly negative from
            // rounding; the centre then sits at the chord's midpoint.
            double coef = Math.sqrt(Math.max(0.0, numerator / denominator));
            // The sign picks which of the two possible centres gives the requested large-arc and
            // sweep combination.
            if (largeArc == sweep) {
                coef = -coef;
            }
            double cxp = coef * (rx * y1p / ry);
            double cyp = coef * -(ry * x1p / rx);
            double cx = cos * cxp - sin * cyp + (x1 + endX) / 2.0;
            double cy = sin * cxp + cos * cyp + (y1 + endY) / 2.0;
            double ux = (x1p - cxp) / rx;
            double uy = (y1p - cyp) / ry;
            double vx = (-x1p - cxp) / rx;
            double vy = (-y1p - cyp) / ry;
            double theta = Math.atan2(uy, ux);
            // delta is the signed angle from the start vector to the end vector; the next lines
            // make its sign positive when sweep is set and negative otherwise.
            double delta = Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
            if (!sweep && delta > 0) {
                delta -= 2 * Math.PI;
            } else if (sweep && delta < 0) {
                delta += 2 * Math.PI;
            }
            // For example, delta = pi gives 2 segments of 90 degrees. The small epsilon keeps a
            // delta of exactly 90 degrees from rounding up to 2 segments.
            int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-7);
            segments = Math.max(segments, 1);
            double step = delta / segments;
            // The usual handle length for drawing an arc of angle step with one cubic.
            double t = 4.0 / 3.0 * Math.tan(step / 4);
            double startCos = Math.cos(theta);
            double startSin = Math.sin(theta);
            for (int i = 0; i < segments; i++) {
                double next = theta + step;
                double endCos = Math.cos(next);
                double endSin = Math.sin(next);
                // Control points on the unit circle, then scaled, rotated and moved to the centre.
                double[] p1 = mapPoint(startCos - t * startSin, startSin + t * startCos, rx, ry, cos, sin, cx, cy);
                double[] p2 = mapPoint(endCos + t * endSin, endSin - t * endCos, rx, ry, cos, sin, cx, cy);
                // The last segment ends exactly at the given end point, so rounding in the arc
                // maths does not shift later commands.
                double[] p3 = i == segments - 1 ? new double[]{endX, endY} : mapPoint(endCos, endSin, rx, ry, cos, sin, cx, cy);
                path.cubicTo((float) p1[0], (float) p1[1], (float) p2[0], (float) p2[1], (float) p3[0], (float) p3[1]);
                theta = next;
                startCos = endCos;
                startSin = endSin;
            }
            x = endX;
            y = endY;
            // After an arc the control point is the end point, so a following S or T has nothing
            // to mirror.
            controlX = x;
            controlY = y;
        }

        private static double[] mapPoint(double ex, double ey, double rx, double ry, double cos, double sin, double cx, double cy) {
            double px = ex * rx;
            double py = ey * ry;
            // Scales by the radii, rotates by phi and moves to the centre.
            return new double[]{cos * px - sin * py + cx, sin * px + cos * py + cy};
        }

        private static boolean isCommand(char c) {
            // The ten commands in both cases; lowercase means relative.
            return "MmLlHhVvCcSsQqTtAaZz".indexOf(c) >= 0;
        }

        private void skipSeparators() {
            while (pos < data.length()) {
                char c = data.charAt(pos);
                // Only commas and whitespace separate; any other character stops the skip.
                if (c != ',' && !Character.isWhitespace(c)) {
                    return;
                }
                pos++;
            }
        }

        /** Arc flags are single digits and may be written without separators ("a5 5 0 011 1"). */
        private boolean flag() {
            skipSeparators();
            if (pos < data.length()) {
                char c = data.charAt(pos);
                if (c == '0' || c == '1') {
                    pos++;
                    // Anything other than 0 or 1 here fails, so a flag cannot be a longer number.
                    return c == '1';
                }
            }
            throw new IllegalArgumentException("error in parsing \"" + data + "\" at " + pos);
        }

        /**
         * Numbers may run together: "1-2" is 1 and -2, and "1.5.5" is 1.5 and .5, as in SVG.
         */
        private float number() {
            skipSeparators();
            int start = pos;
            int n = data.length();
            // A sign is taken only at the start, so a later minus ends the number and "1-2" reads
            // as 1 and -2.
            if (pos < n && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
                pos++;
            }
            boolean digits = false;
            boolean dot = false;
            while (pos < n) {
                char c = data.charAt(pos);
                if (c >= '0' && c <= '9') {
                    digits = true;
                } else if (c == '.' && !dot) {
                    dot = true;
                } else {
                    break;
                }
                pos++;
            }
            // An exponent is read only after digits. "1e-3" gives 0.001, while "2e" with no
            // exponent digits backs up to the e and reads 2.
            if (digits && pos < n && (data.charAt(pos) == 'e' || data.charAt(pos) == 'E')) {
                int mark = pos;
                pos++;
                if (pos < n && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
                    pos++;
                }
                int exponentStart = pos;
                while (pos < n && data.charAt(pos) >= '0' && data.charAt(pos) <= '9') {
                    pos++;
                }
                if (pos == exponentStart) {
                    pos = mark;
                }
            }
            if (!digits) {
                // A lone sign or dot, or no number at all, fails and reports the position where
                // the number began.
                throw new IllegalArgumentException("error in parsing \"" + data + "\" at " + start);
            }
            // The slice can be forms like ".5", "5." or "-.5", all of which Float.parseFloat
            // accepts.
            return Float.parseFloat(data.substring(start, pos));
        }
    }
}
