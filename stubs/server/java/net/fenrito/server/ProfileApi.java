// Stands in for the backend's profile, safety, address and points endpoints.
package net.fenrito.server;

class ProfileApi {
    ProfileApi(Server s) {
    }
}
