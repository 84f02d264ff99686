// Stands in for the backend's order endpoints (orders in State.orders, drivers' order_id; fares from State.fare).
package net.fenrito.server;

class OrderApi {
    OrderApi(Server s) {
    }
}
