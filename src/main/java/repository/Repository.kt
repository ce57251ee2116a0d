package repository

/**
 * Marker for the data sources a paging source can hold: api.ApiRepository (the content API) and
 * db.DbRepository (the local database). View models cast it to the one they need.
 */
interface Repository
