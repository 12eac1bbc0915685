/*
 * Compiles a small class with Javac and, inside its callback, checks how EmailWrapper and
 * SizeWrapper read @Email and @Size from its fields. The test expects each wrap call to return one
 * wrapper per annotation on the member and an empty list when there is none.
 */
package cool.houge.pangu.jooby.validator;

import static cool.houge.pangu.jooby.Javac.member;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cool.houge.pangu.jooby.Javac;

import jakarta.validation.constraints.Pattern;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 11: the bean validation constraints @Email and @Size. */
class ConstraintWrappersTest {

  @Test
  void readsEmailAndSizeWrittenOnceOrRepeated() throws Exception {
    // The three fields cover the cases: mail has one of each annotation with explicit values, name
    // repeats both, and plain has none.
    String source = String.join("\n",
        "import jakarta.validation.constraints.*;",
        "class Form {",
        "  @Email(message = \"E-msg\", regexp = \"E-re\",",
        "      flags = {Pattern.Flag.CASE_INSENSITIVE, Pattern.Flag.DOTALL})",
        "  @Size(min = 3, max = 9) String mail;",
        "  @Email @Email @Size(min = 1, max = 5) @Size(min = 2, max = 8) String name;",
        "  String plain;",
        "}");
    Javac.compile("Form", source, (type, round) -> {
      List<EmailWrapper> emails = EmailWrapper.wrap(member(type, "mail"));
      assertEquals(1, emails.size());
      EmailWrapper email = emails.get(0);
      assertEquals("E-msg", email.message());
      assertEquals("E-re", email.regexp());
      // regexp was written out, so it is not the default, while groups was omitted and reads as an
      // empty default array.
      assertFalse(email.regexpIsDefaultValue());
      assertArrayEquals(new Pattern.Flag[] {Pattern.Flag.CASE_INSENSITIVE, Pattern.Flag.DOTALL},
          email.flags());
      assertEquals(0, email.groupsAsFqn().length);
      assertTrue(email.groupsIsDefaultValue());

      List<SizeWrapper> sizes = SizeWrapper.wrap(member(type, "mail"));
      assertEquals(1, sizes.size());
      assertEquals(3, sizes.get(0).min());
      assertEquals(9, sizes.get(0).max());

      // The repeated @Size is expected in written order, (1, 5) then (2, 8).
      List<SizeWrapper> repeated = SizeWrapper.wrap(member(type, "name"));
      assertEquals(2, repeated.size());
      assertEquals(1, repeated.get(0).min());
      assertEquals(5, repeated.get(0).max());
      assertEquals(2, repeated.get(1).min());
      assertEquals(8, repeated.get(1).max());
      // Each wrapper keeps the element it was read from.
      assertEquals(member(type, "name"), repeated.get(1)._annotatedElement());
      assertTrue(SizeWrapper.isAnnotated(member(type, "name")));
      assertTrue(EmailWrapper.isAnnotated(member(type, "name")));

      // A field without the annotations gives an empty list rather than failing.
      assertTrue(EmailWrapper.wrap(member(type, "plain")).isEmpty());
      assertTrue(SizeWrapper.wrap(member(type, "plain")).isEmpty());
    });
  }
}
