/*
 * JUnit tests for CW7b, covering CSV reading, parsing of ratings and movies, grouping of liked
 * movies by user, and the ranking and naming of suggestions.
 */
import org.junit.Assert.assertEquals
import org.junit.Test
import CW7b._

class CW7bTest {

  // users who liked "a" also liked b (3 times), c (twice) and d (once)
  val recs = Map("1" -> List("a", "b", "c", "d"), "2" -> List("a", "b", "c"),
                 "3" -> List("a", "b"), "4" -> List("c", "e"))

  @Test def readsCsvWithoutHeader() : Unit = {
    val lines = get_csv_url("file:stubs/movies.csv")
    assertEquals(4, lines.size)
    assertEquals("1,Toy Story (1995),Animation|Comedy", lines.head)
  }

  @Test def parsesRatingsAndMovies() : Unit = {
    // Only the 4.0 row is kept, as a pair of user id and movie id.
    assertEquals(List(("1", "7")), process_ratings(List("1,7,4.0,0", "1,8,3.5,0")))
    assertEquals(List(("7", "Heat")), process_movies(List("7,Heat,Action")))
  }

  @Test def groupsLikedMoviesByUser() : Unit =
    // Each later pair is prepended, so user 1 lists c before a.
    assertEquals(Map("1" -> List("c", "a"), "2" -> List("b")),
      groupById(List(("1", "a"), ("2", "b"), ("1", "c")), Map()))

  @Test def ranksMoviesLikedWithTheGivenOne() : Unit =
    // The order follows the counts in recs (b 3, c 2, d 1), and a itself is left out.
    assertEquals(List("b", "c", "d"), suggestions(recs, "a"))

  @Test def recommendsTopTwo() : Unit = {
    val movs = Map("b" -> "B", "c" -> "C", "d" -> "D", "e" -> "E")
    assertEquals(List("B", "C"), recommendations(recs, movs, "a"))
    // No user liked z, so the result is Nil.
    assertEquals(Nil, recommendations(recs, movs, "z"))
  }
}
