/*
 * A recursive-descent parser for arithmetic, comparison and bitwise expressions in mode 0, plus a
 * char-buffer writer in mode 1. Each precedence level has one method. That method parses its
 * tighter neighbour, then loops while one of its own operators comes next, folding operands left
 * to right into BinaryOperatorExpression nodes. The chain runs parseBitwiseOr, parseBitwiseAnd,
 * parseComparison, parseShift, parseSum, parseTerm and parsePrimary. Every parsing method reads
 * and advances the shared position, and every error goes through fail, which throws. The mode 1
 * methods instead treat text as a char array and position as its fill count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Shared holder with three modes: 0 parses the expression held as a String in {@code text},
 * 1 is a growable char buffer, 2 keeps a {@link Source} with a position.
 */
public final class ExpressionParser {
   /**
    * Set only by the constructor. It tells which type text holds; a method that casts text to the
    * wrong type throws ClassCastException.
    */
   public final int mode;
   public Object text;
   /**
    * In mode 0, the index of the next unread character; in mode 1, the count of characters written
    * so far.
    */
   public int position;

   /**
    * Leaves text null, so a char array must be assigned to text before append2 or ensureCapacity
    * is called.
    */
   public ExpressionParser() {
      this.mode = 1;
   }

   /**
    * Parses + and - over terms, left-associative: "1-2+3" becomes ((1-2)+3), and "1+2*3" keeps 2*3
    * together because each operand comes from parseTerm.
    */
   public Expression parseSum() {
      Iterable operators = ArrayUtils.asIterable(new String[]{"+", "-"});
      Expression left = this.parseTerm();

      while(true) {
         this.skipWhitespace();
         String operator = null;
         for (Object candidate : operators) {
            // Candidates are tried in list order, and the first one that matchesAt accepts wins.
            if (StringSearch.matchesAt(this.position, (String)this.text, (String)candidate)) {
               operator = (String)candidate;
               break;
            }
         }

         if (operator == null) {
            return left;
         }

         this.position += operator.length();
         Expression right = this.parseTerm();
         left = new BinaryOperatorExpression(operator, left, right);
      }
   }

   /**
    * Handles &, which binds tighter than | and looser than comparisons, so "a&b==c" parses as a &
    * (b==c).
    */
   public Expression parseBitwiseAnd() {
      Iterable operators = SupportUtils.singletonList("&");
      Expression left = this.parseComparison();

      while(true) {
         this.skipWhitespace();
         String operator = null;
         for (Object candidate : operators) {
            if (StringSearch.matchesAt(this.position, (String)this.text, (String)candidate)) {
               operator = (String)candidate;
               break;
            }
         }

         if (operator == null) {
            return left;
         }

         this.position += operator.length();
         Expression right = this.parseComparison();
         left = new BinaryOperatorExpression(operator, left, right);
      }
   }

   /**
    * Two-character operators come before their one-character prefixes, so "<=" is not taken as "<"
    * followed by a stray "=". "<<" and ">>" never reach this loop, because parseShift consumes
    * them first.
    */
   public Expression parseComparison() {
      Iterable operators = ArrayUtils.asIterable(new String[]{"==", "!=", "<=", ">=", "<", ">"});
      Expression left = this.parseShift();

      while(true) {
         this.skipWhitespace();
         String operator = null;
         for (Object candidate : operators) {
            if (StringSearch.matchesAt(this.position, (String)this.text, (String)candidate)) {
               operator = (String)candidate;
               break;
            }
         }

         if (operator == null) {
            return left;
         }

         this.position += operator.length();
         Expression right = this.parseShift();
         left = new BinaryOperatorExpression(operator, left, right);
      }
   }

   /**
    * Grows the buffer when offset plus count reaches its length, to the larger of the required
    * size and twice the offset. Example: length 8, offset 6 and count 4 give required 10 and
    * doubled 12, so a 12-char copy replaces text.
    */
   public void ensureCapacity(int offset, int count) {
      int required = count + offset;
      char[] buffer = (char[])this.text;
      if (buffer.length <= required) {
         int doubled = offset * 2;
         char[] grown = Arrays.copyOf(buffer, required < doubled ? doubled : required);
         AppHelper.checkNotNullExpressionValue(grown, "copyOf(...)");
         this.text = grown;
      }
   }

   /**
    * Skips whitespace, then consumes exactly one character if it equals expected; end of text or
    * any other character ends in fail.
    */
   public void expect(char expected) {
      this.skipWhitespace();
      Character current = this.peekChar();
      if (current == null || current != expected) {
         this.fail("esperava '" + expected + "'");
         // fail always throws
         throw null;
      }

      ++this.position;
   }

   /**
    * Reports position + 1 as a one-based column and quotes the whole text, which it casts to
    * String, so text must hold a String.
    */
   public void fail(String message) {
      throw rethrowUnchecked(new AppException(message + " (posição " + (this.position + 1) + " em \"" + (String)this.text + "\")"));
   }

   public Expression parseTerm() {
      Iterable operators = ArrayUtils.asIterable(new String[]{"*", "/", "%"});
      Expression left = this.parsePrimary();

      while(true) {
         this.skipWhitespace();
         String operator = null;
         for (Object candidate : operators) {
            if (StringSearch.matchesAt(this.position, (String)this.text, (String)candidate)) {
               operator = (String)candidate;
               break;
            }
         }

         if (operator == null) {
            return left;
         }

         this.position += operator.length();
         Expression right = this.parsePrimary();
         left = new BinaryOperatorExpression(operator, left, right);
      }
   }

   /**
    * Takes the longest run of digits and dots, with no sign. A run like 1.2.3 is read as one token
    * and is rejected only if NumberParser.toDoubleOrNull returns null.
    */
   public double parseNumber() {
      this.skipWhitespace();
      int start = this.position;
      String source;

      while(true) {
         source = (String)this.text;
         if (this.position >= source.length() || !Character.isDigit(source.charAt(this.position)) && source.charAt(this.position) != '.') {
            break;
         }

         ++this.position;
      }

      int end = this.position;
      if (start == end) {
         this.fail("esperava número");
         throw null;
      }

      String digits = source.substring(start, end);
      AppHelper.checkNotNullExpressionValue(digits, "substring(...)");
      Double value = NumberParser.toDoubleOrNull(digits);
      if (value == null) {
         String invalid = source.substring(start, this.position);
         AppHelper.checkNotNullExpressionValue(invalid, "substring(...)");
         this.fail("número inválido '" + invalid + "'");
         throw null;
      }

      return value;
   }

   /**
    * The lowest precedence level, for |, so "a|b&c" becomes a|(b&c). Parentheses, braces, the
    * LOOKUP value and function arguments all restart from here.
    */
   public Expression parseBitwiseOr() {
      Iterable operators = SupportUtils.singletonList("|");
      Expression left = this.parseBitwiseAnd();

      while(true) {
         this.skipWhitespace();
         String operator = null;
         for (Object candidate : operators) {
            if (StringSearch.matchesAt(this.position, (String)this.text, (String)candidate)) {
               operator = (String)candidate;
               break;
            }
         }

         if (operator == null) {
            return left;
         }

         this.position += operator.length();
         Expression right = this.parseBitwiseAnd();
         left = new BinaryOperatorExpression(operator, left, right);
      }
   }

   public Character peekChar() {
      return TextUtils2.getOrNull((String)this.text, this.position);
   }

   // Hands the char buffer back to the shared pool unless the pool is full.
   public void releaseBuffer() {
      CharArrayPool pool = CharArrayPools.charPool;
      char[] buffer = (char[])this.text;
      AppHelper.checkNotNullParameter(buffer, "array");
      // The size check and the update happen under the pool's lock, so two releases on the same
      // pool cannot both pass the limit with a stale size.
      synchronized(pool) {
         int size = pool.size;
         if (buffer.length + size < JsonPoolConfig.poolSize) {
            pool.size = size + buffer.length;
            pool.arrays.addLast(buffer);
         }
      }
   }

   /**
    * Parses << and >> over sums, so "1<<2+1" shifts by 3 rather than shifting by 2 and then adding
    * 1.
    */
   public Expression parseShift() {
      Iterable operators = ArrayUtils.asIterable(new String[]{"<<", ">>"});
      Expression left = this.parseSum();

      while(true) {
         this.skipWhitespace();
         String operator = null;
         for (Object candidate : operators) {
            if (StringSearch.matchesAt(this.position, (String)this.text, (String)candidate)) {
               operator = (String)candidate;
               break;
            }
         }

         if (operator == null) {
            return left;
         }

         this.position += operator.length();
         Expression right = this.parseSum();
         left = new BinaryOperatorExpression(operator, left, right);
      }
   }

   /**
    * Only '-' counts as a sign; '+' is left for parseNumber, which then fails. Whitespace may
    * follow the sign, since parseNumber skips it: "- 5" gives -5.0.
    */
   public double parseSignedNumber() {
      this.skipWhitespace();
      Character sign = this.peekChar();
      boolean negative = sign != null && sign == '-';
      if (negative) {
         ++this.position;
      }

      double value = this.parseNumber();
      return negative ? -value : value;
   }

   public void skipWhitespace() {
      while(true) {
         String source = (String)this.text;
         if (this.position >= source.length() || !CoreUtils.isWhitespaceChar(source.charAt(this.position))) {
            return;
         }

         ++this.position;
      }
   }

   /**
    * Parses one operand: a signed primary, a parenthesised expression, a bit field, a bracketed
    * reference, a column name, a function call or LOOKUP, or a number.
    */
   public Expression parsePrimary() {
      this.skipWhitespace();
      Character sign = this.peekChar();
      String source = (String)this.text;
      boolean unary = sign != null && sign == '-';
      if (!unary) {
         Character plusSign = this.peekChar();
         unary = plusSign != null && plusSign == '+';
      }

      if (unary) {
         // Consumes the sign and parses another primary as the operand, so "--5" nests two unary
         // nodes and "-2*3" reads as (-2)*3.
         char operator = source.charAt(this.position++);
         Expression operand = this.parsePrimary();
         return new UnaryExpression(operator, operand);
      }

      this.skipWhitespace();
      Character current = this.peekChar();
      // Reached at end of text, for example after a trailing operator as in "1+".
      if (current == null) {
         this.fail("expressão incompleta");
         throw null;
      }

      char first = current;
      if (first == '(') {
         ++this.position;
         Expression inner = this.parseBitwiseOr();
         this.expect(')');
         return inner;
      }

      // {expression:bit} selects a single bit
      if (first == '{') {
         ++this.position;
         Expression value = this.parseBitwiseOr();
         this.expect(':');
         // The bit index is read with parseNumber, so it takes no sign and the cast drops any
         // fraction: "{x:3.9}" selects bit 3.
         int bit = (int)this.parseNumber();
         if (bit < 0 || bit >= 32) {
            this.fail("bit " + bit + " fora de 0..31");
            throw null;
         }

         this.expect('}');
         return new BitField(value, bit);
      }

      if (first == '[') {
         // Everything up to the next ']' or the end of text is the reference. With no ']', the
         // following expect fails; "[  ]" trims to empty and fails after ']' is consumed.
         int start = ++this.position;

         while(this.position < source.length() && source.charAt(this.position) != ']') {
            ++this.position;
         }

         String raw = source.substring(start, this.position);
         AppHelper.checkNotNullExpressionValue(raw, "substring(...)");
         String reference = TextUtils2.trim(raw).toString();
         this.expect(']');
         if (reference.length() == 0) {
            this.fail("referência vazia");
            throw null;
         }

         return new NamedRef(reference);
      }

      // Numbers start with a digit or '.', and names start with a letter; any other character is
      // rejected here.
      if (!Character.isDigit(first) && first != '.') {
         if (!Character.isLetter(first)) {
            this.fail("caractere inesperado '" + first + "'");
            throw null;
         }

         int start = this.position;

         // Names continue with letters, digits and underscores and are upper-cased with
         // Locale.ROOT, so "sum" and "SUM" are the same name whatever the default locale.
         while(this.position < source.length() && (Character.isLetterOrDigit(source.charAt(this.position)) || source.charAt(this.position) == '_')) {
            ++this.position;
         }

         String word = source.substring(start, this.position);
         AppHelper.checkNotNullExpressionValue(word, "substring(...)");
         String name = word.toUpperCase(Locale.ROOT);
         AppHelper.checkNotNullExpressionValue(name, "toUpperCase(...)");
         this.skipWhitespace();
         Character next = this.peekChar();
         if (next == null || next != '(') {
            // One or two letters name a column, A being 0
            columnRef: {
               if (name.length() <= 2) {
                  for (int index = 0; index < name.length(); index++) {
                     char letter = name.charAt(index);
                     // '[' is the character right after 'Z', so only A to Z pass; a name such as
                     // "A1" falls through to the unknown-name failure.
                     if ('A' > letter || letter >= '[') {
                        break columnRef;
                     }
                  }

                  String upper = name.toUpperCase(Locale.ROOT);
                  AppHelper.checkNotNullExpressionValue(upper, "toUpperCase(...)");
                  int length = upper.length();
                  int column = 0;
                  for (int index = 0; index < length; index++) {
                     // Letters count in base 26 with A as 1: "AB" gives 1*26+2 = 28, then 27 after
                     // the decrement. "A" ends as 0, and "ZZ", the largest, as 701.
                     column = column * 26 + (upper.charAt(index) - 64);
                  }

                  column--;
                  return new ColumnRef(column);
               }
            }

            this.fail("nome desconhecido '" + name + "'");
            throw null;
         }

         ++this.position;
         // LOOKUP(value :: from[~to]='text' : ...)
         if (name.equals("LOOKUP")) {
            // The two ':' are read by separate expect calls, so whitespace between them is
            // accepted.
            Expression value = this.parseBitwiseOr();
            this.expect(':');
            this.expect(':');
            ArrayList entries = new ArrayList<>();

            while(true) {
               this.skipWhitespace();
               Character closing = this.peekChar();
               // A ')' right after "::" or after a trailing ':' ends the list, so "LOOKUP(x::)"
               // has no entries.
               if (closing != null && closing == ')') {
                  break;
               }

               double from = this.parseSignedNumber();
               this.skipWhitespace();
               Character tilde = this.peekChar();
               double to;
               // Without '~', the entry covers the single value from, used as both bounds.
               if (tilde == null || tilde != '~') {
                  to = from;
               } else {
                  ++this.position;
                  to = this.parseSignedNumber();
               }

               this.expect('=');
               Double lower = from;
               Double upper = to;
               this.skipWhitespace();
               Character quote = this.peekChar();
               if (quote == null || quote != '\'') {
                  this.fail("esperava texto entre aspas simples");
                  throw null;
               }

               // A result of zero or less is treated as a missing closing quote. Labels cannot
               // contain a single quote, while an empty label '' is accepted.
               int found = TextUtils2.indexOf(source, '\'', this.position + 1, 4);
               Integer closingQuote = found;
               if (found <= 0) {
                  closingQuote = null;
               }

               if (closingQuote == null) {
                  this.fail("aspas sem fechar");
                  throw null;
               }

               int end = closingQuote;
               String label = source.substring(this.position + 1, end);
               AppHelper.checkNotNullExpressionValue(label, "substring(...)");
               this.position = end + 1;
               entries.add(new Triple(lower, upper, label));
               this.skipWhitespace();
               Character separator = this.peekChar();
               // Any character other than ':' ends the entries, and expect(')') below then
               // requires the closing parenthesis.
               if (separator == null || separator != ':') {
                  break;
               }

               ++this.position;
            }

            this.expect(')');
            return new RangeLookupNode(value, entries);
         }

         // Any other name is a call whose arguments are comma-separated full expressions. "F()"
         // yields an empty list, and the name is not checked against known functions here.
         ArrayList arguments = new ArrayList<>();
         this.skipWhitespace();
         Character closing = this.peekChar();
         if (closing == null || closing != ')') {
            arguments.add(this.parseBitwiseOr());

            while(true) {
               this.skipWhitespace();
               Character comma = this.peekChar();
               if (comma == null || comma != ',') {
                  break;
               }

               ++this.position;
               arguments.add(this.parseBitwiseOr());
            }
         }

         this.expect(')');
         return new FunctionNode(name, arguments);
      }

      double number = this.parseNumber();
      return new DoubleValue(number);
   }

   /**
    * Mode 1 only: copies text into the buffer at position and advances position by its length;
    * empty text returns before any growth.
    */
   public void append2(String text) {
      AppHelper.checkNotNullParameter(text, "text");
      int length = text.length();
      if (length == 0) {
         return;
      }

      this.ensureCapacity(this.position, length);
      char[] buffer = (char[])this.text;
      int offset = this.position;
      text.getChars(0, text.length(), buffer, offset);
      this.position += length;
   }

   @Override
   public String toString() {
      // Mode 1 yields only the characters written so far, from 0 to position; other modes fall
      // back to Object's text.
      switch (this.mode) {
         case 1:
            return new String((char[])this.text, 0, this.position);
         default:
            return super.toString();
      }
   }

   public ExpressionParser(Source source, int position) {
      this.mode = 2;
      DashUtils.checkNotNull(source);
      this.text = source;
      this.position = position;
   }

   public ExpressionParser(String text) {
      this.mode = 0;
      AppHelper.checkNotNullParameter(text, "s");
      this.text = text;
   }

   // Throws the given exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable leaves unchanged. The
      // RuntimeException return type only lets fail write throw before the call; nothing is ever
      // returned.
      throw (T) thrown;
   }
}
