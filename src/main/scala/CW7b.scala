import scala.io.Source

object CW7b {

  // reads a CSV file from a URL and drops its header line
  def get_csv_url(url: String) : List[String] = {
    val csv = Source.fromURL(url, "ISO-8859-1")
    try csv.mkString.split("\n").toList.drop(1) finally csv.close()
  }

  // source of the files
  val ratings_url = "https://files.example/ratings.csv"
  val movies_url = "https://files.example/movies.csv"

  def process_ratings(lines: List[String]) : List[(String, String)] =
    // Only ratings of 4 or more are kept; a line with fewer than three fields throws.
    for (line <- lines;
      cols = line.split(",").toList;
      if cols(2).toFloat >= 4) yield (cols(0), cols(1))

  def process_movies(lines: List[String]) : List[(String, String)] =
    for (line <- lines;
      cols = line.split(",").toList) yield (cols(0), cols(1))

  // tail recursive
  @annotation.tailrec
  def groupById(ratings : List[(String, String)], m: Map[String, List[String]]) : Map[String, List[String]] =
    ratings match {
      case Nil => m
      case (id, mov) :: rest => {
        val old_ratings = m.getOrElse(id, Nil)
        // Prepending puts each user's movies in reverse input order.
        groupById(rest, m + (id -> (mov :: old_ratings)))
      }
  }

  // Auxiliary function that finds the favourites of a user id
  def favourites(m: Map[String, List[String]], mov: String) : List[List[String]] = {
    for {
      id <- m.keys.toList
      if (m(id).contains(mov))
    } yield m(id).filter(_ != mov)
  }


  def suggestions(recs : Map[String, List[String]], mov_name : String) : List[String] = {
    val favs = favourites(recs, mov_name).flatten
    val favs_counted = favs.groupBy(identity).mapValues(_.size).toList
    // Counts are sorted ascending and then reversed, so the most-liked movie comes first.
    val favs_sorted = favs_counted.sortBy(_._2).reverse
    favs_sorted.map(_._1)
  }

  // generate the recommendations
  def recommendations(recs : Map[String, List[String]],
                      movs : Map[String, String],
                      mov_name : String) : List[String] = {
    // Each suggested id must be a key of movs; otherwise the lookup throws NoSuchElementException.
    suggestions(recs, mov_name).take(2).map(movs(_))
  }
}
