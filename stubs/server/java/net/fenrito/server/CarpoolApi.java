// Stands in for the backend's carpool (顺风车/城际) endpoints (seed carpool_lines, carpool_trips, agreements).
package net.fenrito.server;

class CarpoolApi {
    CarpoolApi(Server s) {
    }
}
